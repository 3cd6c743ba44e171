/*
 * Binds a list of company invoice records into rows with a title, a fixed type label, edit and
 * delete actions, and a select toggle. The selection is held as a single string, selectIndex.
 * During binding it is matched against each row's id or taxpayer name, and changing it rebinds
 * every row so only matching rows show as ticked. Delete goes through one shared confirm dialog to
 * the presenter, whose response reaches the view. A tap on an unticked row hands its bean to the
 * OnSelectIdback listener.
 */
package com.garlavio.haihang.bazaar.order.invoice;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.addressmanage.bean.AddressMode;
import com.garlavio.p2p.base.BaseRecyclerViewAdapter;
import com.garlavio.p2p.base.BaseRecyclerViewHolder;
import com.garlavio.p2p.check.bill.SelectInvoiceItemBean;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.views.ProgressDialog.CustomDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InvoiceListAdapter extends BaseRecyclerViewAdapter<SelectInvoiceItemBean.DataBean> {


    private Context mContext;

    private AddressMode addressDefault;

    private int radioBtnbackResId = 0;
    private int radioBtntextColorId = 0;
    private InvoicePresenterImp presenterImp;
    private SelectInvoiceView mView;
    public CustomDialog dialog;
    OnSelectIdback onSelectIdback;

    public InvoiceListAdapter(Context context, List<SelectInvoiceItemBean.DataBean> list, InvoicePresenterImp presenterImp,
                              SelectInvoiceView mView) {
        super(context, list);
        this.mContext = context;
        this.presenterImp = presenterImp;
        this.mView = mView;
        // One dialog serves every row, and each delete tap replaces its callback before showing
        // it, so Confirm acts on the row tapped last.
        dialog = new CustomDialog(mContext, mContext.getString(R.string.my_invoice_title_delete));
    }

    public String selectIndex;
    
    public String getSelectIndex() {
        return selectIndex;
    }

    /**
     * Triggers a full rebind, which is how the previously ticked row is cleared when another one
     * is chosen.
     */
    public void setSelectIndex(String selectIndex) {
        this.selectIndex = selectIndex;
        this.notifyDataSetChanged();
    }

    @Override
    protected void showViewHolder(final BaseRecyclerViewHolder baseHolder, int position) {
        final MyViewHolder holder = (MyViewHolder) baseHolder;
        final SelectInvoiceItemBean.DataBean bean = mDatas.get(position);
        holder.view_first.setVisibility(View.VISIBLE);
        holder.tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The edit screen receives the whole row bean under the key bean, while the
                // new-invoice path in the activity passes select_invoice_id instead.
                bundle.putSerializable("bean", bean);
                JumpUtils.ToActivity("add_invoice_activity", bundle);
            }
        });
        holder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.SetCustomDialogCallBack(new CustomDialog.CustomDialogCallBack() {
                    @Override
                    public void Confirm() {
                        // 删除发票
                        presenterImp.deleteAddressByNet(bean.getId() + "");
                    }
                });
                dialog.show();
            }
        });

        holder.tv_invoice_title.setText(bean.getTaxpayerName());
        holder.tv_invoice_type.setText("单位发票");

        // 选中项可按发票 id 或纳税人名称匹配
        if (getSelectIndex() != null
                && (getSelectIndex().equals("" + bean.getId()) || getSelectIndex().equals("" + bean.getTaxpayerName()))) {

            // Example: with selectIndex "12", a row whose id is 12 is ticked, and its bean is also
            // posted on the default EventBus each time this row is bound.
            holder.image_select.setBackgroundResource(R.drawable.multiselect_selected);
            // The tag string mirrors the ticked state so the click handler can read it back from
            // the recycled view.
            holder.image_select.setTag("true");
            EventBus.getDefault().post(bean);
        } else {
            holder.image_select.setBackgroundResource(R.drawable.multiselect);
            holder.image_select.setTag("false");
        }


        holder.image_select.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Taps on an already ticked row do nothing; only an unticked row changes the
                // selection and notifies the listener.
                if (!holder.image_select.getTag().equals("true")) {
                    holder.image_select.setTag("true");
                    holder.image_select.setBackgroundResource(R.drawable.multiselect_selected);
                    // Stores the id, not the taxpayer name, so later matches go by id.
                    setSelectIndex(bean.getId() + "");
                    if (onSelectIdback != null) {
                        onSelectIdback.back(bean);
                    }
                }
            }
        });

    }

    @Override
    protected BaseRecyclerViewHolder createViewHold(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_invoice, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so a row's id changes when rows before it are inserted or removed.
        return position;
    }

    @Override
    public void setDatas(List<SelectInvoiceItemBean.DataBean> datas) {
        // Copies the given rows into the adapter's own list rather than keeping a reference to the
        // caller's list.
        mDatas.clear();
        mDatas.addAll(datas);
        notifyDataSetChanged();

    }

    class MyViewHolder extends BaseRecyclerViewHolder {
        TextView tv_edit, tv_delete;
        TextView tv_invoice_title, tv_invoice_type;
        ImageView image_select;
        LinearLayout lay_all;
        View view_first;


        public MyViewHolder(View itemView) {
            super(itemView);

            tv_edit = (TextView) itemView.findViewById(R.id.tv_address_edit);
            tv_delete = (TextView) itemView.findViewById(R.id.tv_address_delete);
            tv_invoice_title = (TextView) itemView.findViewById(R.id.tv_invoice_title);
            tv_invoice_type = (TextView) itemView.findViewById(R.id.tv_invoice_type);
            image_select = (ImageView) itemView.findViewById(R.id.image_select);
            lay_all = (LinearLayout) itemView.findViewById(R.id.lay_address_all);
            view_first = itemView.findViewById(R.id.view_first);
        }
    }

    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: at density 2.0, 10.3 dp gives
        // 20.6 + 0.5 = 21.1, which is returned as 21.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Receives the bean of a row the user has just ticked.
     */
    public interface OnSelectIdback {
        void back(SelectInvoiceItemBean.DataBean data);
    }

    public void setonSelectIdback(OnSelectIdback onselect) {
        this.onSelectIdback = onselect;
    }

}
