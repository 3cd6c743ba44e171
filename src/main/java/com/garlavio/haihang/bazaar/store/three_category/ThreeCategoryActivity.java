/*
 * Drives a three-level category browsing screen: a first-level popup under the title, a vertical
 * list of second-level categories, a horizontal strip of third-level tabs, a goods list grouped by
 * third-level category, and a cart badge. On start it asks the presenter for first-level
 * categories and the cart list. The cart callback then requests the second-level categories. That
 * callback selects the first entry and requests goods for all of its third-level children in one
 * request. Goods arrive in getThirdCategoryAllGoods, which puts a header row before each group and
 * then fetches live prices and stock by mpId. Tapping a tab scrolls the goods list, and scrolling
 * the goods list by hand moves the tab selection, with shared flags deciding which side wins.
 */
package com.garlavio.haihang.bazaar.store.three_category;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.store.bean.ThreeCategoryGoodsBean;
import com.garlavio.p2p.Constants;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.classesification.Bean.Category;
import com.garlavio.p2p.commonaalitybean.StockPriceBean;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.shopcart.ShopCartBean;
import com.garlavio.p2p.utils.GlideUtil;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.StringUtils;
import com.garlavio.p2p.views.tablayout.CirTextView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the presenter's view and as the click receiver for both category adapters, the
 * first-level popup and its own buttons, so every selection change passes through methods of this
 * class.
 */
public class ThreeCategoryActivity extends BaseActivity implements View.OnClickListener, ThreeCategoryView, SecondCategoryAdapter.SecondCategoryOnClick, ThirdCategoryAdapter.ThirdCategoryOnClick, FirstCategoryPopWindow.OnItemClickListener {

    private ImageView iv_back_three_category;
    private ImageView iv_three_category_ad;
    private ImageView iv_search_three_category;
    private TextView tv_title_three_category;
    private ThreeCategoryPresenter threeCategoryPresenter;
    private List<Category.Data.Categorys> secondCategorys;// 二级分类列表
    /**
     * First-level id taken from the launching intent; it marks the matching popup entry and is the
     * id the second-level categories are first loaded for.
     */
    private String categoryId;
    private String categoryName;
    private RecyclerView rv_two_category, rv_three_category, rv_three_category_goods;
    private SecondCategoryAdapter secondCategoryAdapter;
    private ThirdCategoryAdapter thirdCategoryAdapter;
    private String imgUrl;
    /**
     * Comma-joined ids of every third-level child of the chosen second-level category, sent in one
     * request so the goods of all tabs load together.
     */
    private String threeCategoryIds;// 三级分类ID
    private FirstCategoryPopWindow firstCategoryPopWindow;
    private RelativeLayout rl_title_three_category;//标题的父容器
    private ImageView iv_three_category_drawer;//显示三级分类的抽屉图标
    private RelativeLayout rl_three_category_drawer;//抽屉图标的容器
    private List<Category.Data.Categorys> thirdCategorys; // 三级分类列表
    private RelativeLayout rl_search_three_cart;//购物车容器
    private CirTextView iv_has_msg; // 购物车数量
    private ThirdCategoryGoodsAdapter thirdCategoryGoodsAdapter;
    private List<ShopCartBean.ProductList> productLists;
    /**
     * Goods groups from the server, one per third-level category; kept so the asynchronous price
     * results can be written into the same objects the adapter shows.
     */
    private List<ThreeCategoryGoodsBean.DataBean> dataBeans;//三级分类商品数据
    /**
     * Comma-joined mpIds of all loaded products, sent to the price and stock endpoint.
     */
    private String goodsMpIds;
    private LinearLayoutManager layoutManager;
    /**
     * Last first-visible position handled by getPositionAndOffset, so a repeated call at the same
     * position does nothing.
     */
    private int prePosition;// 记录上遍的位置记录
    /**
     * Tab index currently highlighted; it starts at 0, so setSelectedThirdCategory(0) does nothing
     * until another index has been chosen.
     */
    private int currentThirdCategoryPosition;
    /**
     * Previous tab index, compared in scrollThirdCategoryRecyclerView to find the direction of
     * travel.
     */
    private int oldTabPosition = 0;

    @Override
    public void initPresenter() {
        threeCategoryPresenter = new ThreeCategoryPresenterImpl(this);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_three_category;
    }

    @Override
    public void initView(View view) {
        // Read here, before doBusiness runs, because doBusiness uses both values to set the title
        // and load data.
        categoryId = getIntent().getStringExtra("categoryId");
        categoryName = getIntent().getStringExtra("categoryName");
        iv_back_three_category = (ImageView) view.findViewById(R.id.iv_back_three_category);
        iv_three_category_ad = (ImageView) view.findViewById(R.id.iv_three_category_ad);
        tv_title_three_category = (TextView) view.findViewById(R.id.tv_title_three_category);
        iv_search_three_category = (ImageView) view.findViewById(R.id.iv_search_three_category);
        iv_three_category_drawer = (ImageView) view.findViewById(R.id.iv_three_category_drawer);
        rl_search_three_cart = (RelativeLayout) view.findViewById(R.id.rl_search_three_cart);
        iv_has_msg = (CirTextView) view.findViewById(R.id.iv_has_msg);
        rv_two_category = (RecyclerView) view.findViewById(R.id.rv_two_category);
        rv_three_category = (RecyclerView) view.findViewById(R.id.rv_three_category);
        rv_three_category_goods = (RecyclerView) view.findViewById(R.id.rv_three_category_goods);
        rl_title_three_category = (RelativeLayout) view.findViewById(R.id.rl_title_three_category);
        rl_three_category_drawer = (RelativeLayout) view.findViewById(R.id.rl_three_category_drawer);
        iv_back_three_category.setOnClickListener(this);
        tv_title_three_category.setOnClickListener(this);
        iv_search_three_category.setOnClickListener(this);
        rl_search_three_cart.setOnClickListener(this);
        iv_three_category_drawer.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        tv_title_three_category.setText(categoryName);//标题
        // Only two requests start here; the second-level request is made from the getCartList
        // callback, so the category lists load only after the cart list answers.
        threeCategoryPresenter.getFirstCategory();
        threeCategoryPresenter.getCartList();

        // Each adapter starts with null data and is filled by setData when a presenter callback
        // arrives.
        secondCategoryAdapter = new SecondCategoryAdapter(this, null);
        rv_two_category.setLayoutManager(new LinearLayoutManager(this));
        rv_two_category.setAdapter(secondCategoryAdapter);

        thirdCategoryAdapter = new ThirdCategoryAdapter(this, null);
        rv_three_category.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_three_category.setAdapter(thirdCategoryAdapter);

        // Unlike the other two adapters, the goods adapter is given the presenter rather than a
        // click listener.
        thirdCategoryGoodsAdapter = new ThirdCategoryGoodsAdapter(null, threeCategoryPresenter);
        rv_three_category_goods.setLayoutManager(new LinearLayoutManager(this));
        rv_three_category_goods.setAdapter(thirdCategoryGoodsAdapter);

        // Any touch on the goods list marks the scroll as user driven; returning false leaves the
        // event to the RecyclerView, so normal scrolling still works.
        rv_three_category_goods.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                isScrolling = true;
                return false;
            }
        });

        rv_three_category_goods.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // User-driven scroll: the grouped list holds two rows per tab (header at 2i, goods
                // at 2i+1), so halving the first visible position gives the tab index; for
                // example, position 5 maps to tab 2.
                if (isScrolling) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) rv_three_category_goods.getLayoutManager();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()/2;//第一个可见的位置
                    setSelectedThirdCategory(firstVisibleItemPosition);
                } else {
                    if (mShouldScroll) {
                        mShouldScroll = false;
                        scrollThirdCategoryGoodRecyclerView(mToPosition);
                        mToPosition = 0;
                    }
                    setSelectedThirdCategory(targetThirdCategoryPosition);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Passes through to the default; all tab syncing happens in onScrolled.
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        secondCategoryAdapter.setOnSecondCategoryClick(this);
        thirdCategoryAdapter.setOnThirdCategoryOnClick(this);
    }

    //获取到首页到购物车或购物车回来归更新数量
    @Override
    protected void onResume() {
        super.onResume();
        threeCategoryPresenter.getCartNum();
    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back_three_category://返回
                finish();
                break;
            case R.id.tv_title_three_category://弹出标题的弹窗
                // The popup exists only after getFirstCategory received a non-empty list, so a
                // title tap before that does nothing; a tap while the popup is open is also
                // ignored.
                if (firstCategoryPopWindow != null && !firstCategoryPopWindow.isShowing()) {
                    // Below Android N the popup drops down from the title container. From N on it
                    // is placed at absolute screen coordinates, with y taken from the container's
                    // on-screen top plus the drawer container's height.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        firstCategoryPopWindow.showAsDropDown(rl_title_three_category);
                    } else {
                        int[] location = new int[2];
                        rl_title_three_category.getLocationOnScreen(location);
                        firstCategoryPopWindow.showAtLocation(rl_title_three_category, Gravity.NO_GRAVITY,
                                rl_title_three_category.getHeight(),
                                location[1] + rl_three_category_drawer.getHeight());
                    }
                }
                break;
            case R.id.iv_search_three_category:// 跳转至 搜索
                Bundle bundle = new Bundle();
                // Search is opened by route name through JumpUtils, with the current merchant id
                // from the application.
                bundle.putString("merchantId", OdyApplication.getMerchantId());
                JumpUtils.ToActivity("doorsearch", bundle);
                break;
            case R.id.rl_search_three_cart://跳转至购物车
                JumpUtils.ToActivity("shoppingCart");
                break;
            case R.id.iv_three_category_drawer://三级分类弹窗
                onBtnThirdCategoryDrawerClick();
                break;
        }

        // Runs after every branch, so each click is reported to Sensors Data analytics whether or
        // not its id matched a case.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    /**
     * 三级分类弹窗
     */
    private void onBtnThirdCategoryDrawerClick() {
        // A new popup is built on every tap from the current third-level list, so it shows the
        // tabs of the last selected second-level category.
        ThirdCategoryPopWindow thirdCategoryPopWindow = new ThirdCategoryPopWindow(mContext, thirdCategorys);
        thirdCategoryPopWindow.setOnItemClickListener(new ThirdCategoryPopWindow.OnItemClickListener() {
            @Override
            public void onItemClick(Category.Data.Categorys categorys, int position) {
                // An item chosen in the popup takes the same path as tapping a tab in the strip.
                thirdCategoryOnClick(categorys);
            }
        });
        // The width matches the goods list, and on N and later x equals the second-level list's
        // width, so the popup covers the goods column beside that list.
        thirdCategoryPopWindow.setWidth(rv_three_category_goods.getWidth());
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            thirdCategoryPopWindow.showAsDropDown(rl_three_category_drawer);
        } else {
            int[] location = new int[2];
            rl_three_category_drawer.getLocationOnScreen(location);
            thirdCategoryPopWindow.showAtLocation(rl_three_category_drawer, Gravity.NO_GRAVITY, rv_two_category.getWidth(),
                    location[1] + rl_three_category_drawer.getHeight());
        }

    }

    @Override
    public void getFirstCategory(List<Category.Data.Categorys> firstCategorys) {
        // Flags only the entry whose id equals the id this screen was opened with, then builds the
        // popup; a null or empty list leaves the popup as it was.
        if (firstCategorys != null && firstCategorys.size() > 0) {
            for (int i = 0; i < firstCategorys.size(); i++) {
                if (categoryId.equals(firstCategorys.get(i).categoryId)) {
                    firstCategorys.get(i).mIsChoose = true;
                } else {
                    firstCategorys.get(i).mIsChoose = false;
                }
            }
            firstCategoryPopWindow = new FirstCategoryPopWindow(this, firstCategorys);
            firstCategoryPopWindow.setOnItemClickListener(this);
        }
    }

    @Override
    public void getSecondCategory(List<Category.Data.Categorys> secondCategorys) {
        // With no second-level categories the banner, the drawer icon and all three lists are
        // cleared, and no goods request is made.
        if (secondCategorys == null || secondCategorys.size() == 0) {
            iv_three_category_ad.setVisibility(View.GONE);//隐藏广告位
            iv_three_category_drawer.setVisibility(View.GONE);
            secondCategoryAdapter.removeAll();
            thirdCategoryAdapter.removeAll();
            thirdCategoryGoodsAdapter.removeAll();
            return;
        }
        // The first entry is selected by default, and its banner and children drive the rest of
        // the screen.
        secondCategorys.get(0).mIsChoose = true;
        this.secondCategorys = secondCategorys;
        secondCategoryAdapter.setData(secondCategorys);

        // 判断二级分类有没有图片，有就显示，没有就隐藏
        imgUrl = secondCategorys.get(0).pictureUrl;
        //判断是否有头图
        if (!StringUtils.isEmpty(imgUrl)) {
            iv_three_category_ad.setVisibility(View.VISIBLE);//显示广告位
            GlideUtil.display(ThreeCategoryActivity.this, iv_three_category_ad, imgUrl);
        } else {
            iv_three_category_ad.setVisibility(View.GONE);//隐藏广告位
        }
        List<Category.Data.Categorys> threeList = secondCategorys.get(0).children;//显示第一个对应的二级分类列表的商品
        //判断选中的二级类目有无三级分类
        if (threeList == null || threeList.size() == 0) {//没有三级分类
            thirdCategoryAdapter.removeAll();
            rv_three_category.setVisibility(View.GONE);
            iv_three_category_drawer.setVisibility(View.GONE);
            threeCategoryPresenter.getThirdCategoryAllGoods(secondCategorys.get(0).categoryId,true);
        } else {//有三级分类，调用获取三级分类数据
            rv_three_category.setVisibility(View.VISIBLE);
            // Builds "a,b,c" from the children's ids with no trailing comma; for example, ids 11,
            // 12 and 13 give "11,12,13".
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < threeList.size(); i++) {
                if (i == threeList.size() - 1) {
                    builder.append(threeList.get(i).categoryId);
                } else {
                    builder.append(threeList.get(i).categoryId);
                    builder.append(",");
                }
            }
            threeCategoryIds = builder.toString();
            // The drawer icon is hidden first and shown only when there are more than three tabs,
            // that is four or more.
            iv_three_category_drawer.setVisibility(View.GONE);
            threeCategoryPresenter.getThirdCategoryAllGoods(threeCategoryIds,false);
            threeList.get(0).mIsChoose = true;
            thirdCategorys = threeList;
            if (threeList.size() > 3) {
                iv_three_category_drawer.setVisibility(View.VISIBLE);
            } else {
                iv_three_category_drawer.setVisibility(View.GONE);
            }
            thirdCategoryAdapter.setData(threeList);
        }
    }


    @Override
    public void getThirdCategory(List<Category.Data.Categorys> threeList) {//获取三级分类
        // Same selection and drawer rules as the second-level path, but no goods are requested
        // here.
        if (threeList == null || threeList.size() == 0) {//没有三级分类
            thirdCategoryAdapter.removeAll();
            iv_three_category_drawer.setVisibility(View.GONE);
        } else {//有三级分类
            threeList.get(0).mIsChoose = true;
            thirdCategorys = threeList;
            if (threeList.size() > 3) {
                iv_three_category_drawer.setVisibility(View.VISIBLE);
            } else {
                iv_three_category_drawer.setVisibility(View.GONE);
            }
            thirdCategoryAdapter.setData(threeList);
        }
    }

    @Override
    public void getThirdCategoryAllGoods(List<ThreeCategoryGoodsBean.DataBean> dataBeans, boolean isHideThirdCategoryRecyclerView) {
        // The groups are changed in place (item types set) and the same objects go into the shown
        // list, so later price updates reach the rows.
        this.dataBeans = dataBeans;
        List<ThreeCategoryGoodsBean.DataBean> mData = new ArrayList<>();
        List<ThreeCategoryGoodsBean.DataBean> list = new ArrayList<>();
        // Flat mode: each group becomes one goods row (type 2) and no headers are added, so the
        // row index equals the group index.
        if(isHideThirdCategoryRecyclerView){
            rv_three_category.setVisibility(View.GONE);
            if (dataBeans != null && !dataBeans.isEmpty()) {
                for(int i = 0 ; i <dataBeans.size() ; i++){
                    dataBeans.get(i).setItemType(2);
                }
                mData.addAll(dataBeans);
            }
        }else{
            rv_three_category.setVisibility(View.VISIBLE);
            if (dataBeans != null && !dataBeans.isEmpty()) {
                for(int i = 0 ; i <dataBeans.size() ; i++){
                    dataBeans.get(i).setItemType(2);
                }

                // 每组商品前插入一个标题项
                for (int i = 0; i < dataBeans.size(); i++) {
                    ThreeCategoryGoodsBean.DataBean dataBean = new ThreeCategoryGoodsBean.DataBean();
                    dataBean.setItemType(1);
                    dataBean.setMCategoryIds(dataBeans.get(i).getMCategoryIds());
                    list.add(dataBean);
                }

                for (int i = 0; i < dataBeans.size(); i++) {
                    mData.add(list.get(i));
                    mData.add(dataBeans.get(i));
                }
            }
        }
        thirdCategoryGoodsAdapter.setData(mData);

        // Running count per row: a header adds 1 and a goods row adds its product count. Example:
        // header, group of 3, header, group of 2 gives 0, 3, 4, 6.
        int num = -1;
        positionArray = new int[mData.size()];
        for (int j = 0; j < mData.size(); j++) {
            if (mData.get(j).getItemType() == 1) {
                num = num +1;
                positionArray[j] = num;
            }
            if (mData.get(j).getItemType() == 2) {
                num = num + mData.get(j).getProductList().size();
                positionArray[j] = num;
            }
        }

        // Joins every product's mpId with commas and drops the final comma. goodsMpIds is
        // recomputed only when groups exist, and an empty result skips the price request.
        if (dataBeans != null && dataBeans.size() > 0) {
            StringBuilder iDsBuilder = new StringBuilder();
            for (int i = 0; i < dataBeans.size(); i++) {
                List<ThreeCategoryGoodsBean.DataBean.ProductListBean> productList = dataBeans.get(i).getProductList();
                if (productList != null && productList.size() > 0) {
                    for (int k = 0; k < productList.size(); k++) {
                        iDsBuilder.append(productList.get(k).getMpId());
                        iDsBuilder.append(",");
                    }
                }
            }
            goodsMpIds = iDsBuilder.length() > 0 ? iDsBuilder.toString().substring(0, iDsBuilder.length() - 1) : "";
        }
        if (!StringUtils.isEmpty(goodsMpIds)) {
            getStockPrice(goodsMpIds);
        }
    }

    /**
     * 向服务端请求价格库存信息
     *
     * @param goodsMpIds
     */
    private void getStockPrice(String goodsMpIds) {
        Map<String, String> map = new HashMap<>();
        map.put("mpIds", goodsMpIds);
        // Asynchronous; on error only a log line is written, so products keep the prices from the
        // goods response.
        OkHttpManager.getAsyn(Constants.THREE_CATEGORY_CURRENT_PRICE, map, new OkHttpManager.ResultCallback<StockPriceBean>() {
            @Override
            public void onError(Request request, Exception e) {
                Log.e("test", "onError=========================");
            }

            @Override
            public void onResponse(StockPriceBean stockPriceBean) {
                if (stockPriceBean != null) {
                    refreshProductStockPrice(stockPriceBean);
                }
            }
        });
    }

    private void refreshProductStockPrice(StockPriceBean stockPriceBean) {
        // Nothing is updated unless both the loaded groups and the returned price list are
        // non-empty.
        if (dataBeans == null || dataBeans.isEmpty() || stockPriceBean.data == null
                || stockPriceBean.data.plist == null || stockPriceBean.data.plist.isEmpty()) return;
        List<StockPriceBean.Price> plist = stockPriceBean.data.plist;
        // For each product every price entry is scanned, and a match on mpId (compared as strings)
        // overwrites the available price, original price, promotion icons and stock. A null
        // product or null price entry ends the method at once, so the products after it are left
        // as they were and the adapter is not notified.
        for (int i = 0; i < dataBeans.size(); i++) {
            List<ThreeCategoryGoodsBean.DataBean.ProductListBean> productList = dataBeans.get(i).getProductList();
            if (productList != null && productList.size() > 0) {
                for (int j = 0; j < productList.size(); j++) {
                    ThreeCategoryGoodsBean.DataBean.ProductListBean productListBean = productList.get(j);
                    if (productListBean == null) return;
                    for (int m = 0; m < plist.size(); m++) {
                        StockPriceBean.Price price = plist.get(m);
                        if (price == null) return;
                        if (!StringUtils.isEmpty(price.mpId) && price.mpId.equals(String.valueOf(productListBean.getMpId()))) {
                            productListBean.setAvailablePrice(price.availablePrice);
                            productListBean.setOriginalPrice(price.originalPrice);
                            productListBean.setPromotionList(price.promotionIcon);
                            productListBean.setStockNum(price.stockNum);
                        }
                    }
                }
            }
        }
        // One full refresh after all products are updated, not one per item.
        thirdCategoryGoodsAdapter.notifyDataSetChanged();
    }


    /**
     * 获取第一个可见位置并同步三级分类的选中状态
     */
    private void getPositionAndOffset(RecyclerView recycler) {
        // Uses the first visible position directly as the tab index (no halving), marks only that
        // tab chosen and scrolls the strip to it. It does nothing when no child is laid out or
        // when the position equals prePosition.
        layoutManager = (LinearLayoutManager) recycler.getLayoutManager();
        View topView = layoutManager.getChildAt(0);//获取可视的第一个view
        if (topView != null) {

            int position = layoutManager.findFirstVisibleItemPosition();


            if (prePosition == position) {
                return;
            }
            // prePosition changes only when a non-empty third-level list exists, so a skipped call
            // is tried again on the next call.
            if (rv_three_category.getLayoutManager() != null && position >= 0) {
                if (thirdCategorys != null && thirdCategorys.size() > 0) {

                    for (int i = 0; i < thirdCategorys.size(); i++) {
                        if (i == position) {
                            thirdCategorys.get(i).mIsChoose = true;
                        } else {
                            thirdCategorys.get(i).mIsChoose = false;
                        }
                    }

                    thirdCategoryAdapter.notifyDataSetChanged();
                    rv_three_category.scrollToPosition(position);
                    prePosition = position;
                }
            }
        }
    }

    @Override
    public void getCartList(ShopCartBean cartBeanGoods) {

        // The second-level request is made here whatever the cart result, so category loading
        // always follows the cart answer.
        threeCategoryPresenter.getSecondCategory(categoryId);//获取二级分类
        //购物车内是否有数据
        if (cartBeanGoods != null && cartBeanGoods.getData() != null && cartBeanGoods.getData().merchantList != null && cartBeanGoods.getData().merchantList.size() > 0) {
            List<ShopCartBean.ProductGroups> productGroupsList = cartBeanGoods.getData().merchantList.get(0).productGroups;
            if (productGroupsList != null && productGroupsList.size() > 0) {
                productLists = productGroupsList.get(0).productList;
            }
        }

    }

    @Override
    public void addCartSuccess() {
        // After a successful add the badge count is fetched again and shown through initCartNum.
        threeCategoryPresenter.getCartNum();
    }

    @Override
    public void initCartNum(int cartNum) {
        // Zero or a negative count hides the badge instead of showing 0.
        if (cartNum > 0) {
            iv_has_msg.setText(String.valueOf(cartNum));
            iv_has_msg.setVisibility(View.VISIBLE);
        } else {
            iv_has_msg.setVisibility(View.GONE);
        }
    }

    //二级分类的 item点击
    @Override
    public void secondCategoryOnClick(int position) {

        // Acts only once second-level data has been loaded; exactly one entry is flagged chosen
        // before the adapter redraws.
        if (secondCategorys != null && secondCategorys.size() >= position) {
            for (int j = 0; j < secondCategorys.size(); j++) {
                if (j == position) {
                    secondCategorys.get(j).mIsChoose = true;
                } else {
                    secondCategorys.get(j).mIsChoose = false;
                }
            }
            secondCategoryAdapter.notifyDataSetChanged();

            imgUrl = secondCategorys.get(position).pictureUrl;
            //判断是否有头图
            if (!StringUtils.isEmpty(imgUrl)) {
                iv_three_category_ad.setVisibility(View.VISIBLE);//显示广告位
                GlideUtil.display(ThreeCategoryActivity.this, iv_three_category_ad, imgUrl);
            } else {
                iv_three_category_ad.setVisibility(View.GONE);//隐藏广告位
            }

            // Same branching as getSecondCategory, except that the goods list is also scrolled
            // back to its top when the new category has tabs. In the branch without children, the
            // tab strip is hidden by the goods callback through the hide flag.
            List<Category.Data.Categorys> threeList = secondCategorys.get(position).children;
            if (threeList == null || threeList.size() == 0) {//没有三级分类
                iv_three_category_drawer.setVisibility(View.GONE);
                threeCategoryPresenter.getThirdCategoryAllGoods(secondCategorys.get(position).categoryId,true);
            } else {
                threeList.get(0).mIsChoose = true;
                thirdCategorys = threeList;
                if (threeList.size() > 3) {
                    iv_three_category_drawer.setVisibility(View.VISIBLE);
                } else {
                    iv_three_category_drawer.setVisibility(View.GONE);
                }
                rv_three_category_goods.scrollToPosition(0);
                thirdCategoryAdapter.setData(threeList);

                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < threeList.size(); i++) {
                    if (i == threeList.size() - 1) {
                        builder.append(threeList.get(i).categoryId);
                    } else {
                        builder.append(threeList.get(i).categoryId);
                        builder.append(",");
                    }
                }
                threeCategoryIds = builder.toString();
                threeCategoryPresenter.getThirdCategoryAllGoods(threeCategoryIds,false);
            }

        }

        // Runs even when the check above failed; it selects the first tab of whatever third-level
        // list is current.
        cleanThirdCategorysStatus();
    }

    //重置三级联动列表的 item 状态
    private void cleanThirdCategorysStatus() {
        if (thirdCategorys != null && thirdCategorys.size() > 0) {
            for (int i = 0; i < thirdCategorys.size(); i++) {
                if (i == 0) {
                    thirdCategorys.get(i).mIsChoose = true;
                } else {
                    thirdCategorys.get(i).mIsChoose = false;
                }
            }
        }
    }

    //三级联动列表的 item点击
    @Override
    public void thirdCategoryOnClick(Category.Data.Categorys categorys) {
        // Marks the coming scroll as programmatic, so onScrolled keeps this tab highlighted
        // instead of picking one from the visible rows.
        isScrolling = false;
        int currentPosition = thirdCategorys.indexOf(categorys);
        targetThirdCategoryPosition = currentPosition;
        setSelectedThirdCategory(currentPosition);
        // Tab i's header row sits at row 2*i of the goods list; for example, tab 3 scrolls to row
        // 6.
        scrollThirdCategoryGoodRecyclerView(currentPosition * 2);
    }

    private void setSelectedThirdCategory(int currentPosition) {
        // Skips when the index is already highlighted, which avoids redrawing the strip on every
        // onScrolled call.
        if (thirdCategorys == null || currentThirdCategoryPosition == currentPosition) {
            return;
        }
        currentThirdCategoryPosition = currentPosition;
        for (int j = 0; j < thirdCategorys.size(); j++) {
            Category.Data.Categorys categorys = thirdCategorys.get(j);
            if (j == currentPosition) {
                categorys.mIsChoose = true;
            } else {
                categorys.mIsChoose = false;
            }
        }
        thirdCategoryAdapter.notifyDataSetChanged();

        scrollThirdCategoryRecyclerView(currentPosition);
    }

    /**
     * 滑动商品列表
     */
    private void scrollThirdCategoryGoodRecyclerView(int position) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) rv_three_category_goods.getLayoutManager();
        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();

        // At or above the first visible row, scrollToPosition alone puts the target at the top.
        if (position <= firstVisiblePosition) {
            rv_three_category_goods.scrollToPosition(position);
        } else if (position <= lastVisibleItemPosition) {
            int top = rv_three_category_goods.getChildAt(position - firstVisiblePosition).getTop();
            rv_three_category_goods.scrollBy(0, top);
        } else {
            rv_three_category_goods.scrollToPosition(position);
            mToPosition = position;
            mShouldScroll = true;
        }
    }

    /**
     * Shared scroll state: isScrolling is true after a touch on the goods list and false after a
     * tab tap; targetThirdCategoryPosition is the tapped tab; mToPosition and mShouldScroll hold a
     * pending second scroll pass.
     */
    private boolean isScrolling;
    private int targetThirdCategoryPosition;
    private int mToPosition;
    private boolean mShouldScroll;
    /**
     * Filled by getThirdCategoryAllGoods with one running product count per goods row.
     */
    private int[] positionArray;

    /**
     * 滑动菜单
     */
    private void scrollThirdCategoryRecyclerView(int position) {
        if (thirdCategorys == null) {
            return;
        }

        int TabItemCount = thirdCategorys.size();

        // Scrolls one tab past the target in the direction of travel, so the next tab stays
        // visible, held at both ends. Example: from tab 1 to tab 3 of 6 it scrolls to 4; moving
        // back to tab 0 it scrolls to 0.
        int n = position;
        if (position > oldTabPosition) {
            if (position < (TabItemCount - 1)) {
                n = position + 1;
            }
        } else if (position < oldTabPosition) {
            if (position > 0) {
                n = position - 1;
            }
        }

        oldTabPosition = position;

        rv_three_category.scrollToPosition(n);
    }

    //一级分类下拉弹出列表的点击
    @Override
    public void onItemClick(Category.Data.Categorys categorys) {
        // Only the title and the lists change; categoryId keeps the id the screen was opened with.
        tv_title_three_category.setText(categorys.categoryName);// 刷新页面，更新标题
        // The response arrives in getSecondCategory, which rebuilds the second-level list, the
        // tabs and the goods.
        threeCategoryPresenter.getSecondCategory(categorys.categoryId);
        iv_three_category_drawer.setVisibility(View.GONE);
    }
}
