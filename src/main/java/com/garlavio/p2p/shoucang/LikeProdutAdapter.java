/*
 * Binds favourite rows. The host switches modes through setStatus and receives events through
 * Adapteroclik. Each item carries its own check flag, so checks survive rebinding and getSelectId
 * reads them straight from the list. setStatus redraws nothing, so the host must refresh the rows
 * after changing the mode.
 */
package com.garlavio.p2p.shoucang;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlavio.p2p.R;
import com.garlavio.p2p.base.BaseRecyclerViewAdapter;
import com.garlavio.p2p.base.BaseRecyclerViewHolder;
import com.garlavio.p2p.utils.GlideUtil;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.UiUtils;

import java.util.List;

/**
 * The favourite products. Status 1 (normal): a tap opens the product, a long press asks the host
 * to delete it. Status 0 (editing): each row shows its check mark and a tap checks it;
 * getSelectId joins the checked ids for a batch delete.
 */
public class LikeProdutAdapter extends BaseRecyclerViewAdapter<MyShouCangListBean.Data.ShouCangData> {
    private Adapteroclik mAdapteroclik;
    /**
     * Only 0 means editing; any other value behaves as normal.
     */
    private int status = 1;
    /**
     * 0 means unset, and the layout's own colour and icon stay.
     */
    private int priceColor, chooseRes, unchooseRes;

    public LikeProdutAdapter(Context context, List<MyShouCangListBean.Data.ShouCangData> datas) {
        super(context, datas);
    }

    public void setAdapteroclik(Adapteroclik adapteroclik) {
        mAdapteroclik = adapteroclik;
    }

    /** The price's colour and the checked / unchecked marks (resource ids). */
    public void setPriceColor(int priceColor, int chooseRes, int unchooseRes) {
        this.priceColor = priceColor;
        this.chooseRes = chooseRes;
        this.unchooseRes = unchooseRes;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSelectId() {
        StringBuilder ids = new StringBuilder();
        for (MyShouCangListBean.Data.ShouCangData d : mDatas) {
            if (d.choose) {
                // Ids are comma-joined in list order: checked a and c give "a,c", and no checks
                // give an empty string.
                ids.append(ids.length() > 0 ? "," : "").append(d.mpId);
            }
        }
        return ids.toString();
    }

    @Override
    protected BaseRecyclerViewHolder createViewHold(ViewGroup parent, int viewType) {
        return new BaseRecyclerViewHolder(mInflater.inflate(R.layout.item_like_product, parent, false));
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, final int position) {
        final MyShouCangListBean.Data.ShouCangData data = mDatas.get(position);
        View v = holder.itemView;
        GlideUtil.display(mContext, data.picUrl).into((ImageView) v.findViewById(R.id.iv_like_pic));
        ((TextView) v.findViewById(R.id.tv_like_name)).setText(data.name);
        TextView price = (TextView) v.findViewById(R.id.tv_like_price);
        price.setText(UiUtils.getMoney(mContext, data.price));
        if (priceColor != 0) {
            price.setTextColor(mContext.getResources().getColor(priceColor));
        }
        ImageView choose = (ImageView) v.findViewById(R.id.iv_like_choose);
        // The check mark shows only while editing.
        choose.setVisibility(status == 0 ? View.VISIBLE : View.GONE);
        // Without icons from setPriceColor the image is never updated, so checks stay invisible.
        if (chooseRes != 0) {
            choose.setImageResource(data.choose ? chooseRes : unchooseRes);
        }
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (status == 0) {
                    // Flips the flag on the item itself so getSelectId sees it. Only this row is
                    // redrawn, and then showDeleteBtn reports the position.
                    data.choose = !data.choose;
                    notifyItemChanged(position);
                    if (mAdapteroclik != null) {
                        mAdapteroclik.showDeleteBtn(position);
                    }
                } else {
                    JumpUtils.toProductDetailPage(data.mpId);
                }
            }
        });
        v.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // While editing, a long press does nothing, but returning true still consumes it,
                // so no click follows.
                if (status != 0 && mAdapteroclik != null) {
                    mAdapteroclik.delectItem(data.mpId);
                }
                return true;
            }
        });
    }

    /** The host's side: a row's check changed, a row was removed, a row asks to be deleted. */
    public interface Adapteroclik {
        void showDeleteBtn(int position);

        void del(MyShouCangListBean.Data.ShouCangData data, int position, String flag);

        void delectItem(String id);
    }
}
