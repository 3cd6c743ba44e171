/*
 * Renders each order product as one list row, inflating the row layout on first use and caching
 * its views in a ViewHolder that is stored as the row's tag. getView hands each row to showTtem,
 * which fills in the image, name, quantity, price, struck-through original price, property tags
 * and weight, and attaches a click that opens the product's detail page. The scan-shop flag and
 * the item type together decide whether the scan-shop marker is shown.
 */
package com.garlavio.p2p.check.orderoinfo;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlavio.p2p.check.R;
import com.garlavio.p2p.utils.GlideUtil;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.StringUtils;
import com.garlavio.p2p.utils.UiUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class ProductNewAdapter extends BaseAdapter {

    protected Context context;
    /**
     * Read only in showTtem, together with item type 8, to decide whether img_smg is visible; it
     * defaults to false, and changing it affects rows only when they are next bound.
     */
    boolean isScanShop;//扫码购模式

    public boolean isScanShop() {
        return isScanShop;
    }

    public void setScanShop(boolean scanShop) {
        isScanShop = scanShop;
    }

    /**
     * The constructor keeps the caller's list itself rather than a copy, so getCount, getItem and
     * showTtem always read its current contents; a null list makes getCount throw.
     */
    private List<OrderInfoBean.DataBean.ChildOrderListBean.OrderProductListBean> mData;
    public ProductNewAdapter(List<OrderInfoBean.DataBean.ChildOrderListBean.OrderProductListBean> mData) {
        this.mData = mData;

    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public OrderInfoBean.DataBean.ChildOrderListBean.OrderProductListBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow an item when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Views are inflated and looked up only when convertView is null; a recycled row reuses
        // the holder saved in its tag, so every bound value must be reset in showTtem.
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // attachToRoot is false because the AdapterView adds the row itself, while the parent
            // still supplies the layout params.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.confirm_order_two_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.linear_item = (LinearLayout) convertView.findViewById(R.id.linear_item);
            viewHolder.iv_product = (ImageView) convertView.findViewById(R.id.iv_product);
            viewHolder.iv_no_product = (ImageView) convertView.findViewById(R.id.iv_no_product);
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tv_describe = (TextView) convertView.findViewById(R.id.tv_describe);
            viewHolder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            viewHolder.tv_ori_price = (TextView) convertView.findViewById(R.id.tv_ori_price);
            viewHolder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            viewHolder.iv_icon1 = (ImageView) convertView.findViewById(R.id.iv_icon1);
            viewHolder.iv_icon2 = (ImageView) convertView.findViewById(R.id.iv_icon2);
            viewHolder.iv_icon3 = (ImageView) convertView.findViewById(R.id.iv_icon3);
            viewHolder.tv_service1 = (TextView) convertView.findViewById(R.id.tv_service1);
            viewHolder.tv_service2 = (TextView) convertView.findViewById(R.id.tv_service2);
            viewHolder.tv_service3 = (TextView) convertView.findViewById(R.id.tv_service3);
            viewHolder.ll_security = (LinearLayout) convertView.findViewById(R.id.ll_security);
            viewHolder.ll_sec1 = (LinearLayout) convertView.findViewById(R.id.ll_sec1);
            viewHolder.ll_sec2 = (LinearLayout) convertView.findViewById(R.id.ll_sec2);
            viewHolder.ll_sec3 = (LinearLayout) convertView.findViewById(R.id.ll_sec3);
            viewHolder.tv_item = (TextView) convertView.findViewById(R.id.tv_item);
            viewHolder.img_smg = convertView.findViewById(R.id.img_smg);
            viewHolder.tv_weight = convertView.findViewById(R.id.tv_weight);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        showTtem(viewHolder, position, parent);
        return convertView;
    }

    /**
     * Protected, so a subclass can replace the binding while keeping getView's inflation and
     * holder caching.
     */
    protected void showTtem(ViewHolder viewHolder, final int position, ViewGroup parent) {

        // An empty picUrl leaves iv_product unchanged, so a recycled row keeps the previous item's
        // image.
        if (!TextUtils.isEmpty(mData.get(position).picUrl)) {
            GlideUtil.display(parent.getContext(), mData.get(position).picUrl).into(viewHolder.iv_product);
        }
        // Both branches set the visibility, so a recycled row never keeps a stale scan-shop
        // marker.
        if (mData.get(position).type == 8&&isScanShop){
            viewHolder.img_smg.setVisibility(View.VISIBLE);
        }else {
            viewHolder.img_smg.setVisibility(View.GONE);

        }
        if (mData.get(position).type == 8) {
            // For type 8 the gross weight is formatted and suffixed, e.g. grossWeight 1.5 gives
            // the formatted value plus "kg"; other types clear the text.
            viewHolder.tv_weight.setText(UiUtils.getDoubleForDouble(mData.get(position).grossWeight) + "kg");
        } else {
            viewHolder.tv_weight.setText("");
        }
        // Only "1" shows tv_item and iv_no_product and only "0" hides them; an empty or other
        // value leaves their visibility as the recycled row had it.
        if ((mData.get(position) != null)&&(!StringUtils.isEmpty(mData.get(position).isLeaf))) {
            if (mData.get(position).isLeaf.equals("1")) {
                viewHolder.tv_item.setVisibility(View.VISIBLE);
                viewHolder.iv_no_product.setVisibility(View.VISIBLE);
            } else if (mData.get(position).isLeaf.equals("0")) {
                viewHolder.tv_item.setVisibility(View.GONE);
                viewHolder.iv_no_product.setVisibility(View.GONE);
            }
        }


        viewHolder.tv_name.setText(mData.get(position).name);

        // A quantity of 3 displays as "X3".
        viewHolder.tv_num.setText("X" + mData.get(position).num);
        viewHolder.tv_price.setText("¥" + UiUtils.getDoubleForDouble(mData.get(position).price));

        // The current price is written first and struck through, then replaced below by the
        // original price or cleared; a non-numeric originalPrice or price makes parseDouble throw
        // NumberFormatException.
        viewHolder.tv_ori_price.setText("¥" + UiUtils.getDoubleForDouble(mData.get(position).price));
        viewHolder.tv_ori_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
        //有原价才显示原价
        if ((mData.get(position).originalPrice != null) && (Double.parseDouble(mData.get(position).originalPrice) != 0)) {
            //原价与现价相等不显示
            if (Double.parseDouble(mData.get(position).originalPrice) != Double.parseDouble(mData.get(position).price)) {
                viewHolder.tv_ori_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间横线
                // Reached only when originalPrice is non-null, non-zero and differs from price,
                // e.g. originalPrice "59.9" with price "49.9" shows "¥" plus the formatted 59.9
                // struck through.
                viewHolder.tv_ori_price.setText("¥" + UiUtils.getDoubleForDouble(mData.get(position).originalPrice));
            } else {
                viewHolder.tv_ori_price.setText("");
            }
        } else {
            viewHolder.tv_ori_price.setText("");
        }
        //商品属性
        String sx = "";
        // Null tags are skipped; each remaining tag adds "name:value,".
        if ((mData.get(position).propertyTags != null) && (mData.get(position).propertyTags.size() > 0)) {
            viewHolder.tv_describe.setVisibility(View.VISIBLE);
            for (int i = 0; i < mData.get(position).propertyTags.size(); i++) {
                if (mData.get(position).propertyTags.get(i) != null) {
                    sx = sx + mData.get(position).propertyTags.get(i).name + ":" + mData.get(position).propertyTags.get(i).value + ",";
                }
            }
            // Each kept tag appends a trailing comma, and this cuts it off, e.g.
            // "color:red,size:L," becomes "color:red,size:L".
            String sxl = sx.isEmpty() ? sx : sx.substring(0, sx.length() - 1);
            // If every tag was null the joined text is empty, and tv_describe stays visible with
            // whatever text it held before.
            if (!TextUtils.isEmpty(sxl)) {
                viewHolder.tv_describe.setText(sxl);
            }
        } else {
            viewHolder.tv_describe.setVisibility(View.GONE);
        }
        //商品优惠方式
        viewHolder.ll_security.setVisibility(View.GONE);

        // A new listener is set on every bind with this call's final position, so a recycled row
        // opens the product it currently shows; the analytics click is recorded after the jump.
        viewHolder.linear_item.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                JumpUtils.toProductDetailPage(mData.get(position).mpId);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

    }

    /**
     * Holds the view lookups for one row; getView creates it once per inflated row and reads it
     * back from the tag for recycled rows.
     */
    public static class ViewHolder {
        public LinearLayout linear_item;
        public ImageView iv_product;
        public ImageView iv_no_product;
        public TextView tv_name;
        public TextView tv_describe;
        public TextView tv_price;
        public TextView tv_ori_price;
        public TextView tv_num;
        public ImageView iv_icon1;
        public ImageView iv_icon2;
        public ImageView iv_icon3;
        public TextView tv_service1;
        public TextView tv_service2;
        public TextView tv_service3;
        public LinearLayout ll_security;
        public LinearLayout ll_sec1;
        public LinearLayout ll_sec2;
        public LinearLayout ll_sec3;
        public TextView tv_item;
        public ImageView img_smg;
        public TextView tv_weight;
    }




}
