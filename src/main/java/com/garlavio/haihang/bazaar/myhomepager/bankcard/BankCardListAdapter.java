/*
 * Binds each bank card to a swipeable row that shows the bank name, card number, bank icon and a
 * background chosen by colour type. The row's taps, long presses and delete-button taps are
 * forwarded to an onClearListner. A delete first passes the card id to the listener and then
 * removes the row locally at once. Each callback reads the holder's current layout position when
 * the event fires instead of the position captured at bind time.
 */
package com.garlavio.haihang.bazaar.myhomepager.bankcard;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.bean.BankCardListBean;
import com.garlavio.haihang.bazaar.util.DeleteLinearLayout;
import com.garlavio.p2p.base.BaseRecyclerViewAdapter;
import com.garlavio.p2p.base.BaseRecyclerViewHolder;
import com.garlavio.p2p.utils.GlideUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class BankCardListAdapter extends BaseRecyclerViewAdapter<BankCardListBean.BankCardList> {
    public BankCardListAdapter(Context context, List<BankCardListBean.BankCardList> datas) {
        super(context, datas);
    }

    @Override
    protected void showViewHolder(BaseRecyclerViewHolder viewHolder, final int position) {
        if (viewHolder instanceof BankCardHolder){
            final BankCardHolder holder = (BankCardHolder) viewHolder;
            // Run on every bind, because holders are recycled across positions.
            holder.lay_item.closeLeft();
            final BankCardListBean.BankCardList list = mDatas.get(position);
            holder.tv_bankcard_name.setText(mDatas.get(position).getBankName());
            holder.tv_bankcard_num.setText(mDatas.get(position).getCardNo());
            GlideUtil.display(mContext,mDatas.get(position).getBankIconUrl()).into(holder.iv_logo);
            // Types 0 and 1 both give red, 2 gives yellow, 3 green and 4 blue. Any other value
            // sets nothing, so the row keeps the background it had before.
            int type = list.getBackColorType();
            switch (type){
                case 0:
                    holder.lay_content.setBackgroundResource(R.drawable.shape_card_red);
                    break;
                case 1:
                    holder.lay_content.setBackgroundResource(R.drawable.shape_card_red);
                    break;
                case 2:
                    holder.lay_content.setBackgroundResource(R.drawable.shape_card_yellow);

                    break;
                case 3:
                    holder.lay_content.setBackgroundResource(R.drawable.shape_card_green);
                    break;
                case 4:
                    holder.lay_content.setBackgroundResource(R.drawable.shape_card_blue);
                    break;
            }
            holder.tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    // The listener is called before removal, so it gets the id of the card still
                    // at m.
                    int m = holder.getLayoutPosition();
                    if (mListner != null){
                        mListner.onDelete(mDatas.get(m).getBankCardId());
                    }
                    Log.e("TAG", "Size --- >" + mDatas.size());
                    // The row leaves at once, so the rows below it move up with their cards; the
                    // activity reloads the list after the delete's answer.
                    mDatas.remove(m);
                    notifyItemRemoved(m);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });

            holder.lay_content.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    if (mListner != null){
                        // The current position, as rows move up when one above them is deleted.
                        mListner.onItemClick(holder.getLayoutPosition());
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            holder.lay_content.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mListner != null){
                        mListner.onLongItemClick(mDatas.get(holder.getLayoutPosition()).getBankCardId());
                    }
                    // Returning false leaves the long press unconsumed, so the platform also
                    // delivers the click to lay_content when the finger lifts.
                    return false;
                }
            });

        }

    }

    @Override
    protected BaseRecyclerViewHolder createViewHold(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        View view = mInflater.inflate(R.layout.item_bank_card_list,parent,false);
        return new BankCardHolder(view);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
    class BankCardHolder extends BaseRecyclerViewHolder{
        TextView tv_delete,tv_bankcard_num,tv_bankcard_name;
        ImageView iv_logo;
        DeleteLinearLayout lay_item;
        RelativeLayout lay_content;
        public BankCardHolder(View itemView) {
            super(itemView);
            tv_delete = (TextView) itemView.findViewById(R.id.tv_bank_delete);
            lay_item = (DeleteLinearLayout) itemView.findViewById(R.id.lay_item);
            iv_logo = (ImageView) itemView.findViewById(R.id.iv_bank_card_logo);
            tv_bankcard_name = (TextView) itemView.findViewById(R.id.tv_bankcard_name);
            tv_bankcard_num = (TextView) itemView.findViewById(R.id.tv_bankcard_num);
            lay_content = (RelativeLayout) itemView.findViewById(R.id.lay_content);
        }
    }
    /**
     * May stay null; each callback checks it before use, and the delete button still removes the
     * row without a listener.
     */
    private onClearListner mListner;
    public void setOnClearListner(onClearListner listner){
        mListner = listner;
    }
    /**
     * Implemented by BankCardActivity, which receives the card id for deletes and long presses and
     * the position for taps.
     */
    public interface onClearListner{
        public void onDelete(String bankId);
        void onClear();
        void onItemClick(int position);
        void onLongItemClick(String bankId);
    }
}
