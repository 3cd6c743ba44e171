/*
 * Sends the product tab's requests through OkHttpManager and passes each usable answer to the
 * ProductView. Each method builds its own parameter map, mostly starting from params(mpId).
 * Answers missing the parts the view reads are dropped here, so the view can index the first
 * element without checking.
 */
package com.garlavio.p2p.productdetail.productdetail.frangment.productdetail;

import com.garlavio.haihang.bazaar.ShoppingCountBean;
import com.garlavio.p2p.Constants;
import com.garlavio.p2p.base.BaseRequestBean;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.productdetail.productdetail.bean.CollectionBean;
import com.garlavio.p2p.productdetail.productdetail.bean.CurrentProductCostBean;
import com.garlavio.p2p.productdetail.productdetail.bean.ProductInfoBean;
import com.garlavio.p2p.productdetail.productdetail.bean.PromotionBean;
import com.garlavio.p2p.utils.GsonUtils;
import com.garlavio.p2p.utils.ToastUtils;
import com.google.gson.JsonSyntaxException;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class ProductPresenterImpl implements ProductPresenter {
    /**
     * Every answer is delivered to this view; nothing else is kept between calls.
     */
    private final ProductView mView;

    public ProductPresenterImpl(ProductView view) {
        mView = view;
    }

    /**
     * Fresh map per request, so adding keys to it never affects another request.
     */
    private static Map<String, String> params(String mpId) {
        Map<String, String> params = new HashMap<>();
        params.put("mpId", mpId);
        return params;
    }

    @Override
    public void getProduct(String mpId) {
        Map<String, String> params = params(mpId);
        // Adds the app's merchant id to the product request.
        params.put("merchantId", OdyApplication.getMerchantId());
        // Paired with hideLoading in onFinish.
        mView.showLoading();
        OkHttpManager.getAsyn(Constants.PRODUCT_DETAIL, params, mView.getNetTAG(), new OkHttpManager.ResultCallback<String>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(String response) {
                try {
                    // The answer arrives as raw text and is parsed here, because
                    // backGetAllDataToJson needs the unparsed string.
                    ProductInfoBean bean = GsonUtils.buildGson().fromJson(response, ProductInfoBean.class);
                    // A failed result or an empty product list is reported as a missing product,
                    // and getAllData is not called.
                    if (!bean.isSuccess() || bean.data == null || bean.data.isEmpty()) {
                        mView.productMissing();
                        return;
                    }
                    // Raw text first, then the parsed bean, both tagged with the first product's
                    // productType.
                    mView.backGetAllDataToJson(response, bean.data.get(0).productType);
                    mView.getAllData(bean, bean.data.get(0).productType);
                } catch (JsonSyntaxException e) {
                    // Text that is not valid JSON is also treated as a missing product.
                    mView.productMissing();
                }
            }

            @Override
            public void onFinish() {
                mView.hideLoading();
            }
        });
    }

    @Override
    public void getCurrentPrice(String mpId) {
        Map<String, String> params = new HashMap<>();
        // This service takes the id under "mpIds" even though only one id is sent.
        params.put("mpIds", mpId);
        OkHttpManager.getAsyn(Constants.PRODUCT_CURRENT_PRICE, params, new OkHttpManager.ResultCallback<CurrentProductCostBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(CurrentProductCostBean bean) {
                // Only answers with at least one price entry reach the view, which reads the
                // first.
                if (bean.data != null && bean.data.plist != null && bean.data.plist.size() > 0) {
                    mView.getCurrentPrice(bean);
                }
            }
        });
    }

    @Override
    public void getPromotion(String mpId) {
        Map<String, String> params = new HashMap<>();
        params.put("mpIds", mpId);
        OkHttpManager.getAsyn(Constants.PRODUCT_PROMOTION, params, new OkHttpManager.ResultCallback<PromotionBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(PromotionBean bean) {
                // Only the first product's promotions are passed on, since only one id was asked
                // for.
                if (bean.data != null && bean.data.promotionInfo != null && bean.data.promotionInfo.size() > 0) {
                    mView.showPromotions(bean.data.promotionInfo.get(0).promotions);
                }
            }
        });
    }

    @Override
    public void isCollect(String mpId) {
        OkHttpManager.getAsyn(Constants.PRODUCT_IS_COLLECT, params(mpId), new OkHttpManager.ResultCallback<CollectionBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(CollectionBean bean) {
                // Collected only when isFavorite is 1; a missing data part reads as not collected.
                mView.setIfCollect(bean.data != null && bean.data.isFavorite == 1);
            }
        });
    }

    @Override
    public void collect(String mpId, final int type) {
        Map<String, String> params = params(mpId);
        params.put("type", String.valueOf(type));
        OkHttpManager.getAsyn(Constants.PRODUCT_COLLECT, params, new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onError(Request request, Exception e) {
                // Network errors report false with the requested type.
                mView.collectChecked(false, type);
            }

            @Override
            public void onFailed(String code, String message) {
                // Server-reported failures are handled the same way as network errors.
                mView.collectChecked(false, type);
            }

            @Override
            public void onResponse(BaseRequestBean response) {
                mView.collectChecked(true, type);
            }
        });
    }

    @Override
    public void addToCart(String mpId, int num, String merchantId) {
        Map<String, String> params = params(mpId);
        params.put("num", String.valueOf(num));
        params.put("merchantId", merchantId);
        // Sends the stored token as "ut"; it is null when no token is stored.
        params.put("ut", OdyApplication.getValueByKey("token", null));
        // modeType "1" is passed through as is.
        params.put("modeType", "1");
        OkHttpManager.getAsyn(Constants.ADD_TO_CART, params, new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onFailed(String code, String message) {
                // The server's failure message is shown to the user unchanged.
                ToastUtils.showShort(message);
            }

            @Override
            public void onResponse(BaseRequestBean response) {
                mView.addCartSuccess();
            }
        });
    }

    @Override
    public void getCartNum() {
        Map<String, String> params = new HashMap<>();
        params.put("ut", OdyApplication.getValueByKey("token", null));
        // Unlike the other calls, this one posts; the parameter map is the last argument and the
        // view's tag is passed along with the request.
        OkHttpManager.postAsyn(Constants.CART_NUM, mView.getNetTAG(), new OkHttpManager.ResultCallback<ShoppingCountBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(ShoppingCountBean bean) {
                // The count returned by getData goes straight to the view.
                mView.showCartNum(bean.getData());
            }
        }, params);
    }
}
