/*
 * Turns cart actions into server calls and hands the results to ShoppingCartView. Every request
 * starts from params() and adds its own fields, and change() sends it. A success runs
 * shopCartData(), which posts the cart read, flattens the reply into list rows through rows(), and
 * pushes the summary and the rows to the view. moveToFavorite chains two requests: it saves the
 * favourite first and removes the item from the cart second. On the normal cart, each read also
 * chains guessYouLike.
 */
package com.garlavio.p2p.shopcart;

import com.garlavio.p2p.Constants;
import com.garlavio.p2p.base.BaseRequestBean;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.utils.StringUtils;
import com.garlavio.p2p.utils.ToastUtils;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The cart's requests: every change is sent to the server, then the cart is read again. The
 * normal cart also loads the products to recommend; the scan-and-go cart (business type 8) not.
 */
public class ShoppingCartPresenterImpl implements ShoppingCartPresenter {
    private final ShoppingCartView mView;
    private final String version;
    /**
     * Empty or null means the normal cart; any other value is added to every request built by
     * params().
     */
    private final String businessType;

    public ShoppingCartPresenterImpl(ShoppingCartView view, String version, String businessType) {
        mView = view;
        this.version = version;
        this.businessType = businessType;
    }

    /**
     * Builds a fresh map on every call, so keys one request adds never reach another. ut is the
     * stored token, with null as the default passed, and businessType is sent only when it is set.
     */
    private Map<String, String> params() {
        Map<String, String> params = new HashMap<>();
        params.put("ut", OdyApplication.getValueByKey("token", null));
        params.put("modeType", "1");
        if (!StringUtils.isEmpty(businessType)) {
            params.put("businessType", businessType);
        }
        return params;
    }

    @Override
    public void shopCartData() {
        Map<String, String> params = params();
        // Only the cart read carries the version.
        params.put("v", version);
        // Ended by hideLoading in onFinish.
        mView.showLoading();
        OkHttpManager.postAsyn(Constants.SHOP_CART, mView.getNetTAG(), new OkHttpManager.ResultCallback<ShopCartBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(ShopCartBean bean) {
                List<ShopData> rows = rows(bean);
                ShopCartBean.Data data = bean.getData();
                // An empty merchant list gives false, so the all-check is never set on an empty
                // cart. Otherwise every merchant needs checked == 1; flags 1, 1, 0 give false.
                boolean allChecked = data.merchantList.size() > 0;
                for (ShopCartBean.MerchantList merchant : data.merchantList) {
                    allChecked &= merchant.checked == 1;
                }
                mView.showSummary(data.getSummary(), allChecked);
                // rows() always returns at least one row, and a lone TYPE_EMPTY row means there
                // are no merchants and no failed products.
                if (rows.get(0).itemType == ShopData.TYPE_EMPTY) {
                    mView.initRecommedData(rows);
                } else {
                    int checked = 0;
                    for (ShopData row : rows) {
                        // Counts checked product rows only; merchant, promotion, gift and failure
                        // rows never add to it. Products A checked, B unchecked and C checked give
                        // 2.
                        checked += row.itemType == ShopData.TYPE_PRODUCT && row.getProductList().checked == 1 ? 1 : 0;
                    }
                    mView.initProductData(rows, checked);
                }
                // Runs after every cart read, and every change ends in a cart read, so each change
                // also reloads the recommendations.
                if (StringUtils.isEmpty(businessType)) {
                    guessYouLike();
                }
            }

            @Override
            public void onFinish() {
                mView.hideLoading();
            }
        }, params);
    }

    /** The list rows of a cart: per merchant its promotions, products and chosen gift; then the products no longer on sale. */
    static List<ShopData> rows(ShopCartBean bean) {
        List<ShopData> rows = new ArrayList<>();
        for (ShopCartBean.MerchantList merchant : bean.getData().merchantList) {
            // A merchant's head row comes first, even when the merchant has no groups.
            ShopData head = new ShopData(ShopData.TYPE_MERCHANT);
            head.merchant = merchant;
            rows.add(head);
            for (ShopCartBean.ProductGroups group : merchant.productGroups) {
                ShopCartBean.Promotion promotion = group.getPromotion();
                // The promotion row comes before its group's products.
                if (promotion != null) {
                    ShopData row = new ShopData(ShopData.TYPE_PROMOTION);
                    row.promotion = promotion;
                    rows.add(row);
                }
                for (ShopCartBean.ProductList product : group.getProductList()) {
                    // Product rows keep their merchant; the failure rows below have none.
                    ShopData row = new ShopData(ShopData.TYPE_PRODUCT, product);
                    row.merchant = merchant;
                    rows.add(row);
                }
                // Only checked gifts get rows, placed after the group's products. A group with
                // promotion P, products A and B and checked gift G yields P, A, B, G.
                if (promotion != null && promotion.giftProductList != null) {
                    for (ShopCartBean.GiftProductList gift : promotion.giftProductList) {
                        if (gift.checked == 1) {
                            ShopData row = new ShopData(ShopData.TYPE_GIFT);
                            row.promotion = promotion;
                            row.gift = gift;
                            rows.add(row);
                        }
                    }
                }
            }
        }
        List<ShopCartBean.ProductList> failures = bean.getData().failureProducts;
        // The failure head is added only when at least one product has failed.
        if (failures != null && failures.size() > 0) {
            rows.add(new ShopData(ShopData.TYPE_FAILURE_HEAD));
            for (ShopCartBean.ProductList product : failures) {
                rows.add(new ShopData(ShopData.TYPE_FAILURE, product));
            }
        }
        // Keeps the list non-empty, which shopCartData relies on when it reads row 0.
        if (rows.isEmpty()) {
            rows.add(new ShopData(ShopData.TYPE_EMPTY));
        }
        return rows;
    }

    /** Sends a change, then reads the cart again; a refusal is shown as the server words it. */
    private void change(String url, Map<String, String> params) {
        // A GET with the shared params. Errors pass silently, a server refusal shows its message
        // as a toast, and only a success reloads the whole cart, loading indicator included.
        OkHttpManager.getAsyn(url, params, new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onFailed(String code, String message) {
                ToastUtils.showShort(message);
            }

            @Override
            public void onResponse(BaseRequestBean response) {
                shopCartData();
            }
        });
    }

    @Override
    public void editNum(String mpId, int num) {
        Map<String, String> params = params();
        params.put("mpId", mpId);
        params.put("num", String.valueOf(num));
        change(Constants.EDIT_CART_NUM, params);
    }

    @Override
    public void check(String mpIds, boolean checked) {
        Map<String, String> params = params();
        params.put("mpIds", mpIds);
        // The flag is sent as 1 or 0.
        params.put("checked", checked ? "1" : "0");
        change(Constants.CART_CHECK, params);
    }

    @Override
    public void delete(String mpIds) {
        Map<String, String> params = params();
        params.put("mpId", mpIds);
        change(Constants.DELEDCT_PRODUCT, params);
    }

    @Override
    public void UpdateGift(String promotionId, String mpId) {
        Map<String, String> params = params();
        params.put("promotionId", promotionId);
        params.put("mpId", mpId);
        change(Constants.CART_UPDATE_GIFT, params);
    }

    @Override
    public void moveToFavorite(final String mpIds) {
        Map<String, String> params = new HashMap<>();
        params.put("mpId", mpIds);
        params.put("type", "1");
        OkHttpManager.getAsyn(Constants.PRODUCT_COLLECT, params, new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onFailed(String code, String message) {
                ToastUtils.showShort(message);
            }

            @Override
            public void onResponse(BaseRequestBean response) {
                // The item leaves the cart only after the favourite has been saved, and delete's
                // own success then reloads the cart.
                delete(mpIds);
            }
        });
    }

    private void guessYouLike() {
        Map<String, String> params = params();
        // Asks for the first page of 12 products.
        params.put("pageNo", "1");
        params.put("pageSize", "12");
        OkHttpManager.getAsyn(Constants.GUESS_LIKE, params, new OkHttpManager.ResultCallback<RecommendProductBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(RecommendProductBean bean) {
                // Errors are ignored, so a failed load leaves the view's previous recommendations
                // in place.
                mView.guessYouLike(bean);
            }
        });
    }
}
