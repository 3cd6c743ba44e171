/*
 * Binds a category page's goods as two row kinds: a title row showing a category name, and a list
 * row that holds a nested RecyclerView of products. Each list row gets its own
 * ThirdCategoryGoodsTwoAdapter. That adapter's add-to-cart taps come back here through onAddCart
 * and go on to the presenter's addToCart with the product id.
 */
package com.garlavio.haihang.bazaar.store.three_category;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.store.bean.ThreeCategoryGoodsBean;
import com.garlavio.p2p.utils.StringUtils;

import java.util.List;

public class ThirdCategoryGoodsAdapter extends BaseMultiItemQuickAdapter<ThreeCategoryGoodsBean.DataBean, BaseViewHolder>
        implements ThirdCategoryGoodsTwoAdapter.OnAddCartListener {

    /**
     * Receives every add-to-cart tap from the nested adapters, and onAddCart calls it without a
     * null check.
     */
    private ThreeCategoryPresenter threeCategoryPresenter;

    public ThirdCategoryGoodsAdapter(List<ThreeCategoryGoodsBean.DataBean> data, ThreeCategoryPresenter presenter) {
        super(data);
        threeCategoryPresenter = presenter;

        // 添加对应数据类型 对应的 Layout（1：标题，2：商品列表）
        addItemType(1, R.layout.item_third_goods_category_title);
        addItemType(2, R.layout.item_third_goods_category_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ThreeCategoryGoodsBean.DataBean item) {
        switch (helper.getItemViewType()) {
            case 1:
                // A title row with no category or an empty name keeps whatever text its recycled
                // view already showed.
                if (item != null && item.getMCategoryIds()!=null && !StringUtils.isEmpty(item.getMCategoryIds().getCategoryName())) {
                    helper.setText(R.id.tv_title_name_test, item.getMCategoryIds().getCategoryName());
                }
                break;
            case 2:
                // A null or empty product list shows the no-goods tip in place of the nested list.
                if (item.getProductList() == null || item.getProductList().size() == 0) {
                    helper.setVisible(R.id.tv_no_goods_tip, true);
                    helper.setVisible(R.id.rv_goods_three_category, false);
                } else {
                    helper.setVisible(R.id.tv_no_goods_tip, false);
                    helper.setVisible(R.id.rv_goods_three_category, true);
                    // A new adapter and layout manager are built on every bind, so a recycled row
                    // never shows the products of the row bound before it.
                    ThirdCategoryGoodsTwoAdapter adapter = new ThirdCategoryGoodsTwoAdapter(item.getProductList());
                    RecyclerView recyclerView =  helper.getView(R.id.rv_goods_three_category);
                    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                    recyclerView.setAdapter(adapter);
                    adapter.setOnAddCartListener(this);
                }

                break;
            default:
                break;
        }
    }

    /**
     * Empties the held list in place; after setData that list is the caller's own object, so the
     * caller's list is emptied too.
     */
    public void removeAll() {
        mData.clear();
        notifyDataSetChanged();
    }

    public void setData(List<ThreeCategoryGoodsBean.DataBean> data) {
        // A null list keeps the current rows, but the refresh still runs.
        if (data != null) {
            mData = data;
        }
        notifyDataSetChanged();
    }

    @Override
    public void onAddCart(String mpId) {
        threeCategoryPresenter.addToCart(mpId);
    }
}
