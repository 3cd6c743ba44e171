/*
 * Binds ResultBean.ProductBean search results into grid or list rows; showFlag decides which
 * layout is used when each holder is created. Each bind rebuilds the product's promotionIconList
 * and hands it to a nested horizontal PromotionIconAdapter. It also fills in the name, sold count,
 * image and prices. Taps go to the AddBuyCart and ToSpInfo callbacks, which the click handlers
 * call without a null check. Both must therefore be set through their setters before the user can
 * tap a row.
 */
package com.garlavio.p2p.search.searchresult;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlavio.p2p.base.BaseRecyclerViewAdapter;
import com.garlavio.p2p.base.BaseRecyclerViewHolder;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.search.R;
import com.garlavio.p2p.search.searchresult.popupwindow.ResultBean;
import com.garlavio.p2p.utils.GlideUtil;
import com.garlavio.p2p.utils.ToastUtils;
import com.garlavio.p2p.utils.UiUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends BaseRecyclerViewAdapter {
    /**
     * Called from the cart icon's click handler with the product's mpId and the position of the
     * bound row.
     */
    public AddBuyCart addBuyCart;
    public ToSpInfo toSpInfo;
    /**
     * The value 1000 selects the grid layout and 1001 the list layout; with any other value,
     * createViewHold returns null.
     */
    public int showFlag;

    public SearchResultAdapter(Context mContext, List mDatas, int showFlag) {
        super(mContext, mDatas);
        this.showFlag = showFlag;
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, final int position) {
        SearchResultViewHolder searchHolder = (SearchResultViewHolder) holder;
        final ResultBean.ProductBean bean = (ResultBean.ProductBean) getDatas().get(position);
        if (bean.promotionIconList != null)
            bean.promotionIconList = null;
        // A fresh list on every bind keeps icons from piling up when the same product is bound
        // again.
        bean.promotionIconList = new ArrayList<>();
        // Sale types 2 and 3 draw saleIconUrl as a span in front of the name through
        // UiUtils.getStringSpan when it is present; every other case shows the plain name.
        if (bean.saleType == 2) {
            if (bean.saleIconUrl != null)
                UiUtils.getStringSpan(searchHolder.tv_product_name, mContext, bean.saleIconUrl, bean.name);
            else
                searchHolder.tv_product_name.setText(bean.name);
        } else if (bean.saleType == 3) {
            if (bean.saleIconUrl != null)
                UiUtils.getStringSpan(searchHolder.tv_product_name, mContext, bean.saleIconUrl, bean.name);
            else
                searchHolder.tv_product_name.setText(bean.name);
        } else {
            searchHolder.tv_product_name.setText(bean.name);
        }
        // Icon URLs come first and promotion icons second. For example, 2 URLs and 3 promotions
        // give 5 icons, with the URLs at positions 0 and 1.
        if (bean.promotionIconUrls != null && bean.promotionIconUrls.size() > 0) {
            for (int i = 0; i < bean.promotionIconUrls.size(); i++) {
                bean.promotionIconList.add(bean.promotionIconUrls.get(i));
            }
        }
        // Only the first promotionInfo entry is read. A null iconUrl from it is still added, and
        // PromotionIconAdapter shows its default drawable for that entry.
        if (bean.promotionInfo != null && bean.promotionInfo.size() > 0 && bean.promotionInfo.get(0).promotions != null && bean.promotionInfo.get(0).promotions.size() > 0) {
            for (int i = 0; i < bean.promotionInfo.get(0).promotions.size(); i++) {
                bean.promotionIconList.add(bean.promotionInfo.get(0).promotions.get(i).iconUrl);
            }
        }
        searchHolder.tv_product_sold.setText("已售：" + bean.mpSalesVolume);
        GlideUtil.display(OdyApplication.gainContext(), bean.url300x300).into(searchHolder.iv_product_pic);
        searchHolder.tv_productcost_old.getPaint().setAntiAlias(true);
        // The strike-through marks the old price, which is shown next to the current one.
        searchHolder.tv_productcost_old.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);

        // A positive promotionPrice is shown with the regular price struck through. Otherwise the
        // regular price is shown, with marketPrice struck through only when it is positive.
        // Example: promotionPrice 0, price 59 and marketPrice 79 show 59 through getMoney and
        // "￥79" as the old price.
        if (bean.promotionPrice > 0) {
            searchHolder.tv_product_cost.setText(UiUtils.getMoney(mContext, bean.promotionPrice));
            searchHolder.tv_productcost_old.setText("￥" + bean.price);
            searchHolder.tv_productcost_old.setVisibility(View.VISIBLE);
        } else {
            searchHolder.tv_product_cost.setText(UiUtils.getMoney(mContext, bean.price));
            if (bean.marketPrice > 0) {
                searchHolder.tv_productcost_old.setText("￥" + bean.marketPrice);
                searchHolder.tv_productcost_old.setVisibility(View.VISIBLE);
            } else {
                searchHolder.tv_productcost_old.setVisibility(View.GONE);

            }
        }

        // A new layout manager and adapter are set on every bind. In the empty case an adapter
        // with an empty list is still set, so a recycled row drops the icons of its previous
        // product.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        searchHolder.recycler_promotion.setLayoutManager(layoutManager);
        if (bean.promotionIconList != null && bean.promotionIconList.size() > 0) {
            PromotionIconAdapter promotionIconAdapter = new PromotionIconAdapter(this.mContext, bean.promotionIconList);
            searchHolder.recycler_promotion.setAdapter(promotionIconAdapter);
        } else {
            List<String> promotionIconList = new ArrayList<>();
            PromotionIconAdapter promotionIconAdapter = new PromotionIconAdapter(this.mContext, promotionIconList);
            searchHolder.recycler_promotion.setAdapter(promotionIconAdapter);
        }


        searchHolder.iv_addtocart.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // When stock is zero or below, a no_store toast is shown instead of calling the
                // callback. position is the one captured when this row was bound.
                if (bean.stockNum > 0) {
                    addBuyCart.addtoCart(String.valueOf(bean.mpId), position);
                } else
                    ToastUtils.showShort(mContext.getResources().getString(R.string.no_store));
                // Tracking runs after the handler in both branches.
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ((SearchResultViewHolder) holder).rl_search_item.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Both ids are passed as strings made with String.valueOf.
                toSpInfo.toShop(String.valueOf(bean.mpId), String.valueOf(bean.merchantId));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected BaseRecyclerViewHolder createViewHold(ViewGroup parent, int viewType) {


        // Layout selection happens only here, when a holder is created; holders that already exist
        // keep their inflated layout.
        if (showFlag == 1000) {
            return new SearchResultViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_gridview_searchresult, parent, false));
        } else if (showFlag == 1001) {
            return new SearchResultViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_listview_searchresult, parent, false));
        }

        return null;
    }

    public void setAddBuyCart(AddBuyCart addBuyCart) {
        this.addBuyCart = addBuyCart;
    }

    public interface AddBuyCart {
        void addtoCart(String mpId, int position);
    }

    public void setToSpInfo(ToSpInfo toSpInfo) {
        this.toSpInfo = toSpInfo;
    }

    public interface ToSpInfo {
        void toShop(String mpId, String merchantId);
    }

    /**
     * Also writes the flag into showType on every loaded product. This method does not notify the
     * adapter itself.
     */
    public void setShowFlag(int showFlag) {
        this.showFlag = showFlag;
        for (int i = 0; i < getDatas().size(); i++)
            ((ResultBean.ProductBean) this.getDatas().get(i)).showType = showFlag;
    }

    public static class SearchResultViewHolder extends BaseRecyclerViewHolder {

        public TextView tv_product_cost;
        public TextView tv_product_name;
        public ImageView iv_product_pic;
        public TextView tv_product_praise_good;
        public TextView tv_product_praise;
        public ImageView iv_addtocart;
        public RelativeLayout rl_search_item;
        public RecyclerView recycler_tag;
        public RecyclerView recycler_promotion;
        public TextView tv_product_sold;
        public TextView tv_productcost_old;

        public SearchResultViewHolder(View itemView) {
            super(itemView);
            tv_product_name = (TextView) itemView.findViewById(R.id.tv_product_name);
            tv_product_cost = (TextView) itemView.findViewById(R.id.tv_product_cost);
            tv_product_praise = (TextView) itemView.findViewById(R.id.tv_product_praise);
            tv_product_praise_good = (TextView) itemView.findViewById(R.id.tv_product_praise_good);
            iv_product_pic = (ImageView) itemView.findViewById(R.id.iv_product_pic);
            iv_addtocart = (ImageView) itemView.findViewById(R.id.iv_addtocart);
            rl_search_item = (RelativeLayout) itemView.findViewById(R.id.rl_search_item);
            recycler_promotion = (RecyclerView) itemView.findViewById(R.id.recycler_promotion);
            tv_product_sold = (TextView) itemView.findViewById(R.id.tv_product_sold);
            tv_productcost_old = (TextView) itemView.findViewById(R.id.tv_productcost_old);
        }
    }


    /**
     * A standalone adapter that shows each string of tagList in the tv_tag view of an
     * item_recyler_tag row; the item count is the size of the list.
     */
    public class TagAdapter extends RecyclerView.Adapter<TagAdapter.ClassViewHolder> {

        private Context context;
        private List<String> tagList;

        public TagAdapter(List<String> tagList, Context context) {
            this.tagList = tagList;
            this.context = context;
        }

        @Override
        public ClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ClassViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recyler_tag, parent, false));
        }

        @Override
        public void onBindViewHolder(ClassViewHolder holder, int position) {
            holder.tv_tag.setText(tagList.get(position));
        }

        @Override
        public int getItemCount() {
            return tagList.size();
        }

        class ClassViewHolder extends RecyclerView.ViewHolder {

            public TextView tv_tag;

            public ClassViewHolder(View itemView) {
                super(itemView);
                tv_tag = (TextView) itemView.findViewById(R.id.tv_tag);

            }
        }
    }
}
