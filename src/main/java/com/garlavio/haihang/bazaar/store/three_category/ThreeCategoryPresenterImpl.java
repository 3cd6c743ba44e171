/*
 * Turns each page request into an asynchronous OkHttpManager call and hands the parsed result back
 * to the ThreeCategoryView given at construction. The three category loads differ only in level
 * and parentId. They, and the goods load, hide the view's loading state in onFinish. Cart calls
 * send the stored token as ut. A successful edit or removal chains into getCartList, so the view
 * learns of the change through its getCartList callback rather than a direct reply.
 */
package com.garlavio.haihang.bazaar.store.three_category;

import android.util.Log;

import com.garlavio.haihang.bazaar.ShoppingCountBean;
import com.garlavio.haihang.bazaar.store.bean.ThreeCategoryGoodsBean;
import com.garlavio.p2p.Constants;
import com.garlavio.p2p.base.BaseRequestBean;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.classesification.Bean.Category;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.shopcart.ShopCartBean;
import com.garlavio.p2p.utils.ToastUtils;
import com.squareup.okhttp.Request;

import java.util.HashMap;
import java.util.Map;

public class ThreeCategoryPresenterImpl implements ThreeCategoryPresenter {
    /**
     * Receives every result; no method here replaces or clears it.
     */
    ThreeCategoryView mView;

    public ThreeCategoryPresenterImpl(ThreeCategoryView mView) {
        this.mView = mView;
    }

    @Override
    public void getFirstCategory() {
        Map<String, String> params = new HashMap<>();
        // parentId 0 with level 1 asks for the top level; the second and third levels pass the
        // parent picked one level up.
        params.put("parentId", "0");
        params.put("level", "1");
        params.put("treeType", "2");
        OkHttpManager.getAsyn(Constants.CATEGORY_LIST, params, mView.getClass().toString(), new OkHttpManager.ResultCallback<Category>() {
            @Override
            public void onResponse(Category bean) {
                // A null body or null data skips the view callback, leaving only the hideLoading
                // in onFinish.
                if (bean != null && bean.data != null) {
                    mView.getFirstCategory(bean.data.categorys);
                }
            }

            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onFailed(String errorCode, String failedMsg) {
                super.onFailed(errorCode, failedMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mView.hideLoading();
            }
        });
    }

    @Override
    public void getSecondCategory(String parentId) {
        Map<String, String> params = new HashMap<>();
        params.put("parentId", parentId);
        params.put("level", "2");
        params.put("treeType", "2");
        OkHttpManager.getAsyn(Constants.CATEGORY_LIST, params, mView.getClass().toString(), new OkHttpManager.ResultCallback<Category>() {
            @Override
            public void onResponse(Category bean) {
                if (bean != null && bean.data != null) {
                    mView.getSecondCategory(bean.data.categorys);
                }
            }

            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onFailed(String errorCode, String failedMsg) {
                super.onFailed(errorCode, failedMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mView.hideLoading();
            }
        });
    }

    @Override
    public void getThirdCategory(String parentId) {
        Map<String, String> params = new HashMap<>();
        params.put("parentId", parentId);
        params.put("level", "3");
        params.put("treeType", "2");
        OkHttpManager.getAsyn(Constants.CATEGORY_LIST, params, mView.getClass().toString(), new OkHttpManager.ResultCallback<Category>() {
            @Override
            public void onResponse(Category bean) {
                if (bean != null && bean.data != null) {
                    mView.getThirdCategory(bean.data.categorys);
                }
            }

            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onFailed(String errorCode, String failedMsg) {
                super.onFailed(errorCode, failedMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mView.hideLoading();
            }
        });

    }

    @Override
    public void getThirdCategoryAllGoods(String categoryIds, final boolean isSHow) {
        Map<String, String> params = new HashMap<>();
        params.put("mCategoryIds", categoryIds);
        params.put("sortType", "10");
        params.put("treeType", "2");
        params.put("pageNo", "1");
        // Page 1 with size 1000 asks for up to 1000 products in one request, and no later page is
        // requested.
        params.put("pageSize", "1000");
        OkHttpManager.getAsyn(Constants.QUERY_PRODUCT_LIST, params, mView.getClass().toString(), new OkHttpManager.ResultCallback<ThreeCategoryGoodsBean>() {
            @Override
            public void onResponse(ThreeCategoryGoodsBean bean) {
                if (bean != null && bean.getData() != null) {
                    mView.getThirdCategoryAllGoods(bean.getData(), isSHow);
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                Log.e("test", "onError=========================" + e.getMessage());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                mView.hideLoading();
            }
        });
    }

    @Override
    public void getCartList() {
        Map<String, String> params = new HashMap<>();
        params.put("v", "1.4");
        // The token read from the application store goes out as ut, as in every cart call below.
        params.put("ut", OdyApplication.getValueByKey("token", null));
        params.put("modeType", "1");
        // postAsyn takes the callback before the params map, the reverse of getAsyn's argument
        // order.
        OkHttpManager.postAsyn(Constants.SHOP_CART, new OkHttpManager.ResultCallback<ShopCartBean>() {

            @Override
            public void onResponse(ShopCartBean bean) {
                // The bean goes to the view as received, and this call's onFinish does not hide
                // loading.
                mView.getCartList(bean);
            }

            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onFailed(String errorCode, String failedMsg) {
                super.onFailed(errorCode, failedMsg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        }, params);

    }

    @Override
    public void addToCart(String mpId) {
        Map<String, String> params = new HashMap<>();
        params.put("mpId", mpId);
        // Always adds a single unit; other quantities go through editItemNum.
        params.put("num", "1");
        params.put("ut", OdyApplication.getValueByKey("token", null));
        params.put("modeType", "1");
        OkHttpManager.getAsyn(Constants.ADD_TO_CART, params, new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onResponse(BaseRequestBean bean) {
                // Code 0 means the item was added, which shows a toast and calls addCartSuccess;
                // any other code shows the server's message instead.
                if (bean.code.equals("0")) {
                    ToastUtils.showShort("添加成功");
                    mView.addCartSuccess();
                } else {
                    ToastUtils.showShort(bean.message);
                }
            }

            @Override
            public void onError(Request request, Exception e) {
                Log.e("test", "onError=========================");
            }

            @Override
            public void onFailed(String errorCode, String failedMsg) {
                super.onFailed(errorCode, failedMsg);
                // A server-reported failure is shown to the user as a toast with its message.
                ToastUtils.showShort(failedMsg);
            }
        });
    }

    @Override
    public void editItemNum(String mpId, int number) {
        Map<String, String> params = new HashMap<>();
        params.put("mpId", mpId);
        // The count is sent as decimal text: number 3 goes out as num=3.
        params.put("num", number + "");
        params.put("ut", OdyApplication.getValueByKey("token", null));
        params.put("modeType", "1");
        OkHttpManager.getAsyn(Constants.EDIT_CART_NUM, params, new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onResponse(BaseRequestBean bean) {
                // Success reloads the whole cart rather than updating the one line.
                if (bean != null && bean.code.equals("0")) {
                    getCartList();
                }
            }

            @Override
            public void onError(Request request, Exception e) {

            }
        });
    }

    @Override
    public void removeItem(String id) {
        Map<String, String> params = new HashMap<>();
        // The id argument is sent under the mpId key.
        params.put("mpId", id);
        params.put("ut", OdyApplication.getValueByKey("token", null));
        params.put("modeType", "1");
        OkHttpManager.getAsyn(Constants.DELEDCT_PRODUCT, params, new OkHttpManager.ResultCallback<BaseRequestBean>() {

            @Override
            public void onFailed(String errorCode, String failedMsg) {
                super.onFailed(errorCode, failedMsg);
            }

            @Override
            public void onResponse(BaseRequestBean bean) {
                if (bean != null && bean.code.equals("0")) {
                    getCartList();
                }

            }

            @Override
            public void onError(Request request, Exception e) {

            }
        });

    }

    @Override
    public void getCartNum() {
        Map<String, String> params = new HashMap<>();
        params.put("ut", OdyApplication.getValueByKey("token", null));
        // Unlike getCartList, this post passes the view's network tag as its second argument.
        OkHttpManager.postAsyn(Constants.CART_NUM, mView.getNetTAG(), new OkHttpManager.ResultCallback<ShoppingCountBean>() {
            @Override
            public void onResponse(ShoppingCountBean bean) {
                // Only code 0 reaches initCartNum with the bean's count; other codes leave the
                // shown number unchanged.
                if (bean != null && bean.code.equals("0") && bean != null) {
                    mView.initCartNum(bean.getData());
                }

            }

            @Override
            public void onError(Request request, Exception e) {
                Log.e("test", "onError=========================");
            }
        }, params);

    }
}
