/*
 * RecyclerView adapter that lists the promotions of the owning GoodsActivity, one row per
 * promotion showing an icon and a display name. It keeps no list of its own: the item count and
 * every bind read the activity's promotionList directly. That list must therefore be non-null
 * whenever the RecyclerView asks for the count. After the activity changes the list, the adapter's
 * notify methods have to be called so the rows match.
 */
package com.garlavio.haihang.bazaar.store;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.shopcart.ShopCartBean;
import com.squareup.picasso.Picasso;

public class CartSpecialOffersAdapter extends RecyclerView.Adapter<CartSpecialOffersAdapter.CartSpecialOffersAdapterHolder> {
    /**
     * Held as GoodsActivity rather than Context so the adapter can reach its promotionList field.
     */
    private GoodsActivity mContext;

    public CartSpecialOffersAdapter(GoodsActivity mContext) {
        this.mContext = mContext;
    }

    @Override
    public CartSpecialOffersAdapterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent without attaching, so the parent's layout params
        // apply and the RecyclerView adds the view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_cart_special_offers, parent, false);

        CartSpecialOffersAdapterHolder cartSpecialOffersAdapterHolder = new CartSpecialOffersAdapterHolder(view);
        return cartSpecialOffersAdapterHolder;
    }

    @Override
    public int getItemCount() {
        return mContext.promotionList.size();
    }

    @Override
    public void onBindViewHolder(CartSpecialOffersAdapterHolder holder, int position) {
        ShopCartBean.Promotion promotion = mContext.promotionList.get(position);
        // An empty icon URL skips the Picasso load entirely. Otherwise the logo drawable shows
        // while loading and again if loading fails.
        if (!TextUtils.isEmpty(promotion.getPromIconUrl())) {
            Picasso.with(mContext).load(promotion.getPromIconUrl()).placeholder(R.drawable.logo)
                    .error(R.drawable.logo).into(holder.mImageView);
        }
        holder.mTextView.setText(promotion.displayName);

    }

    /**
     * Looks up the image and text views once per inflated row, so binding only sets content.
     */
    public class CartSpecialOffersAdapterHolder extends RecyclerView.ViewHolder {
        private ImageView mImageView;
        private TextView mTextView;

        public CartSpecialOffersAdapterHolder(View itemView) {
            super(itemView);
            mImageView = (ImageView) itemView.findViewById(R.id.cart_imageview);
            mTextView = (TextView) itemView.findViewById(R.id.cart_textview);
        }
    }
}
