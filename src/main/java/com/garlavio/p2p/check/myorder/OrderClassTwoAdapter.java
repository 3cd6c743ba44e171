package com.garlavio.p2p.check.myorder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlavio.p2p.check.R;
import com.garlavio.p2p.check.myorder.ConfirmOrderBean.DataEntity.MerchantListEntity.ProductListEntity;
import com.garlavio.p2p.utils.GlideUtil;
import com.garlavio.p2p.utils.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods of one store of the order being confirmed: picture, name, price, number; gifts marked.
 */
public class OrderClassTwoAdapter extends BaseAdapter {
    protected Context context;
    protected List<ProductListEntity> mData = new ArrayList<>();

    public OrderClassTwoAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<ProductListEntity> data) {
        mData = data != null ? data : new ArrayList<ProductListEntity>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public ProductListEntity getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_order_class_two, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        showItem(holder, position);
        return convertView;
    }

    protected void showItem(ViewHolder holder, int position) {
        ProductListEntity product = mData.get(position);
        GlideUtil.display(context, holder.iv_product, product.picUrl);
        holder.tv_name.setText(product.name);
        holder.tv_price.setText("¥" + UiUtils.getDoubleForDouble(product.price));
        holder.tv_product_num.setText("x" + product.num);
        holder.tv_gift.setVisibility(product.isGift == 1 ? View.VISIBLE : View.GONE);
    }

    public static class ViewHolder {
        public ImageView iv_product;
        public TextView tv_name, tv_price, tv_product_num, tv_gift;

        ViewHolder(View view) {
            iv_product = (ImageView) view.findViewById(R.id.iv_product);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            tv_product_num = (TextView) view.findViewById(R.id.tv_product_num);
            tv_gift = (TextView) view.findViewById(R.id.tv_gift);
        }
    }
}
