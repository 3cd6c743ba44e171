/*
 * ListView adapter for a store's goods that renders each product and lets the user put it in the
 * cart or change its quantity. Cart contents live in the owning GoodsActivity's mProductList and
 * are matched to rows by mpId. The adapter only reads that list and forwards clicks to the
 * activity's addToCart, editItemNum and removeItem. Each row's in-cart state and listeners are set
 * when the row is built, so the list has to be redrawn after the cart changes for the rows to show
 * it.
 */
package com.garlavio.haihang.bazaar.store;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.bean.StoreGoodsBean.DataBean.DataListBean;
import com.garlavio.p2p.shopcart.ShopCartBean.ProductList;
import com.garlavio.p2p.utils.JumpUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class GoodsAdpt extends BaseAdapter {

    /**
     * Typed as GoodsActivity so the adapter can read mProductList and call the activity's cart
     * methods.
     */
    GoodsActivity mContext;
    /**
     * Held by reference; the count, the binding and every click handler index into it by position.
     */
    private final List<DataListBean> mDataList;

    public GoodsAdpt(GoodsActivity mContext, List<DataListBean> mDataList) {
        this.mContext = mContext;
        this.mDataList = mDataList;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null for every position, so row data has to be read from mDataList rather than
        // through the adapter.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // The view offered for reuse is replaced by a fresh inflation on every call, so each row
        // gets its own Holder and its own listeners.
        Holder holder = new Holder();
        view = LayoutInflater.from(mContext).inflate(R.layout.goos_item, null);
        holder.imageView = (ImageView) view.findViewById(R.id.item_good_shop_img);
        holder.txtTitle = (TextView) view.findViewById(R.id.item_good_shop_name);
        holder.txtCount = (TextView) view.findViewById(R.id.item_good_shop_num);
        holder.txtPrice = (TextView) view.findViewById(R.id.item_good_shop_price);
        // Looked up with the same id as txtCount, so both fields refer to the same TextView.
        holder.item_good_shop_num = (TextView) view.findViewById(R.id.item_good_shop_num);
        holder.txtAddToCart = (ImageView) view.findViewById(R.id.item_good_shop_addtocart);
        holder.txtAdd = (ImageView) view.findViewById(R.id.item_good_shop_add);
        holder.txtSub = (ImageView) view.findViewById(R.id.item_good_shop_sub);
        holder.layout = (LinearLayout) view.findViewById(R.id.item_good_lay_item);
        holder.item_good_shop_incart = view.findViewById(R.id.item_good_shop_incart);
        holder.mSourcePrice = (TextView) view.findViewById(R.id.item_good_source);

        view.setTag(holder);
        final DataListBean bean = mDataList.get(position);
        Picasso.with(mContext).load(bean.getUrl60x60()).placeholder(R.drawable.logo)
                .error(R.drawable.logo).into(holder.imageView);
        holder.txtTitle.setText(bean.getMpName());
        // The price is shown as ¥ followed by the value's string form; for example, a sale price
        // of 12.5 displays as ¥12.5.
        holder.txtPrice.setText("¥" + bean.getSalePrice());
        initShopState(holder, position);

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The mpId is turned into a string by concatenation before opening that product's
                // detail page.
                JumpUtils.toProductDetailPage(bean.getMpId() + "");
            }
        });

        holder.mSourcePrice.setText("¥" + bean.getSourcePrice());
        if (bean.getTagList() != null && bean.getTagList().size() > 0) {
            for (int i = 0; i < bean.getTagList().size(); i++) {
                DataListBean.TagListBean tagListBean = bean.getTagList().get(i);
            }
        }

        return view;
    }

    /**
     * Starts each row as not in the cart, with the quantity controls hidden and the add button
     * shown. It then scans mProductList for the first entry whose mpId equals this row's. On a
     * match it swaps the two views and shows that entry's count; for example, a cart entry with
     * num 3 displays 3.
     */
    private void initShopState(Holder holder, int position) {
        holder.item_good_shop_incart.setVisibility(View.GONE);
        holder.txtAddToCart.setVisibility(View.VISIBLE);
        for (int i = 0; i < ((GoodsActivity) mContext).mProductList.size(); i++) {
            if (((GoodsActivity) mContext).mProductList.get(i).getMpId() == mDataList.get(position).getMpId()) {
                holder.item_good_shop_incart.setVisibility(View.VISIBLE);
                holder.txtAddToCart.setVisibility(View.GONE);
                ProductList productList = ((GoodsActivity) mContext).mProductList.get(i);
                holder.item_good_shop_num.setText(productList.getNum() + "");
                break;
            }
        }
        // Passes both the id as a string and the row position to the activity.
        holder.txtAddToCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((GoodsActivity) mContext).addToCart(mDataList.get(position).getMpId() + "", position);
            }
        });
        // Reads the cart entry at click time rather than the number on screen, then asks for num +
        // 1, so 3 becomes 4. The loop does not stop at the first match, so every entry with this
        // mpId gets its own edit request.
        holder.txtAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < ((GoodsActivity) mContext).mProductList.size(); i++) {
                    if (((GoodsActivity) mContext).mProductList.get(i).getMpId() == mDataList.get(position).getMpId()) {
                        ProductList productList = ((GoodsActivity) mContext).mProductList.get(i);
                        ((GoodsActivity) mContext).editItemNum(productList.getMpId() + "", productList.getNum() + 1);

                        holder.txtAddToCart.setVisibility(View.GONE);
                        holder.item_good_shop_incart.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        // Subtracts one at click time; a result of zero or less removes the item instead of
        // editing it. For example, 1 leads to removeItem and 3 leads to editItemNum with 2. The
        // row's visibility is left for the next redraw.
        holder.txtSub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                for (int i = 0; i < ((GoodsActivity) mContext).mProductList.size(); i++) {
                    if (((GoodsActivity) mContext).mProductList.get(i).getMpId() == mDataList.get(position).getMpId()) {
                        ProductList productList = ((GoodsActivity) mContext).mProductList.get(i);
                        int num = productList.getNum() - 1;
                        if (num <= 0) {
                            ((GoodsActivity) mContext).removeItem(productList.getMpId() + "");
                        } else {
                            ((GoodsActivity) mContext).editItemNum(productList.getMpId() + "", num);
                        }
                    }

                }
            }
        });
    }


    /**
     * Per-row view references, created anew for every getView call.
     */
    class Holder {
        ImageView imageView;
        LinearLayout layout;
        TextView txtTitle;
        TextView txtCount;
        TextView txtPrice;
        TextView item_good_shop_num;
        ImageView txtAdd;
        ImageView txtSub;
        ImageView txtAddToCart;
        View item_good_shop_incart;
        TextView mSourcePrice;
    }
}
