/*
 * Shows a shopping order's delivery addresses in a RecyclerView, reordered so that usable
 * addresses come first, then a divider entry, then the unusable ones. The same reordering runs in
 * the constructor and on every setDatas call. getItemViewType and createViewHold give the divider
 * entry its own row type. Tapping a usable row sends its id to the order confirmation screen and
 * closes the host activity. The edit button opens the editing screen, and the delete button asks
 * the presenter to delete the address.
 */
package com.garlavio.haihang.bazaar.order.address;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.addressmanage.bean.AddressMode;
import com.garlavio.p2p.addressmanage.receiver.ReceiverView;
import com.garlavio.p2p.base.BaseRecyclerViewAdapter;
import com.garlavio.p2p.base.BaseRecyclerViewHolder;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.StringUtils;
import com.garlavio.p2p.views.ProgressDialog.CustomDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class OrderAddressAdapter extends BaseRecyclerViewAdapter<AddressMode> {
    private OrderAddressHandleActivity mContext;
    private OrderAddressPresenter presenterImp;
    private ReceiverView mView;
    private AddressMode addressDefault;
    private int ITEM_SELECT = 100;
    private int ITEM_AVAILABLE = 99;
    /**
     * View type reported for the synthetic divider entry, the one whose isAvailable is 2, built by
     * toSortAddress.
     */
    private int ITEM_FLAG = 98;
    /**
     * One dialog serves every row; each delete tap replaces its callback, so Confirm deletes the
     * address of the row tapped last.
     */
    public CustomDialog dialog;

    public OrderAddressAdapter(OrderAddressHandleActivity mContext, List<AddressMode> list, OrderAddressPresenter presenterImp, ReceiverView mView) {
        super(mContext, list);
        this.mContext = mContext;
        this.presenterImp = presenterImp;
        this.mView = mView;
        dialog = new CustomDialog(mContext, mContext.getString(R.string.addressmanage_delete_address));
        // Reorders the adapter's list in place before any row is bound.
        toSortAddress(mDatas);
    }

    @Override
    public void setDatas(List<AddressMode> datas) {
        mDatas.clear();
        mDatas.addAll(datas);
        // Sorting happens before notifyDataSetChanged so bound positions match the reordered list.
        toSortAddress(mDatas);
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the list in place: isAvailable 1 entries first, then one divider if any isAvailable
     * 0 entry exists, then the isAvailable 0 entries; entries with any other value, including an
     * earlier divider, are dropped, so sorting twice never adds a second divider. Example: [A
     * usable, B unusable, C usable and selected] gives [C, A, divider, B].
     */
    private void toSortAddress(List<AddressMode> list) {
        if(list.size()>0){
            List<AddressMode> availableList = new ArrayList<>();
            List<AddressMode> notAvailableList = new ArrayList<>();
            int i;
            for (i=0;i<list.size();i++){
                AddressMode bean = list.get(i);
                if(bean.getIsAvailable()==1){
                    // A selected usable address jumps to the front; when it is the first usable
                    // one seen it is appended, which is already the front. With several selected,
                    // the last one seen ends up first.
                    if(bean.getSelected()==1&&availableList.size()>0){
                        availableList.add(0,bean);
                    }else {
                        availableList.add(bean);
                    }
                }else if(bean.getIsAvailable()==0){
                    notAvailableList.add(bean);
                }
            }
            if(notAvailableList.size()>0){
                // The divider carries only isAvailable 2; its other fields keep whatever the
                // no-arg constructor gives them.
                AddressMode addressMode = new AddressMode();
                addressMode.setIsAvailable(2);
                availableList.add(addressMode);
            }
            list.clear();
            list.addAll(availableList);
            list.addAll(notAvailableList);
        }
    }
    @Override
    public int getItemViewType(int position) {
        // Only rows the base class types as ITEM2 are checked for the divider; other base types
        // pass through unchanged.
        int viewType = super.getItemViewType(position);
        if(viewType== ITEM_TYPE.ITEM2.ordinal()){
            if(mDatas.get(position).getIsAvailable()==2){
                return ITEM_FLAG;
            }
            return viewType;
        }else {
            return viewType;
        }
    }
    @Override
    protected void showViewHolder(BaseRecyclerViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        // The divider row has no fields to bind.
        if(viewType==ITEM_FLAG){
            return;
        }
        final AddressMode bean = mDatas.get(position);
        OrderAddressHolder odyHolder = (OrderAddressHolder) holder;
        // These placeholders are always replaced by the bound values at the end of this method.
        odyHolder.orderTvUserName.setText("没有数据");//收货人
        odyHolder.orderTvUserTelNum.setText("没有数据");//电话号码
        odyHolder.orderTvAddressDetail.setText("没有数据");//详细地址

        // Usable addresses use textColor3 and respond to taps; the rest use textColor6 and are
        // made unclickable.
        if (bean.getIsAvailable() == 1) {//可以选择
                odyHolder.orderTvUserName.setTextColor(mContext.getResources().getColor(R.color.textColor3));
                odyHolder.orderTvUserTelNum.setTextColor(mContext.getResources().getColor(R.color.textColor3));
                odyHolder.itemView.setClickable(true);
                odyHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        // The id goes as text under addressId to the orderConfirm route, then the
                        // hosting activity is finished.
                        bundle.putString("addressId", bean.getId() + "");
                        JumpUtils.ToActivity("orderConfirm",bundle);
                        mContext.finish();
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    }
                });
        } else {
            odyHolder.orderTvUserName.setTextColor(mContext.getResources().getColor(R.color.textColor6));
            odyHolder.orderTvUserTelNum.setTextColor(mContext.getResources().getColor(R.color.textColor6));
            odyHolder.itemView.setClickable(false);
        }
        // The check mark shows only for a selected address that is also usable; INVISIBLE keeps
        // its layout space.
        if (bean.getSelected() == 1&&bean.getIsAvailable()==1) {
                odyHolder.orderIvSelectFlag.setVisibility(View.VISIBLE);
        }else{
                odyHolder.orderIvSelectFlag.setVisibility(View.INVISIBLE);
        }
        //编辑
        odyHolder.orderTvAddressEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The whole address is passed serialized, with isEdit 1, to the editaddress route.
                bundle.putSerializable("bean", bean);
                bundle.putInt("isEdit", 1);
                JumpUtils.ToActivity("editaddress", bundle);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        //删除事件
        odyHolder.orderTvAddressDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                dialog.SetCustomDialogCallBack(new CustomDialog.CustomDialogCallBack() {
                    @Override
                    public void Confirm() {
                        // Passing isAvailable lets the presenter decide whether to post a
                        // follow-up event after the delete.
                        presenterImp.deleteAddressByNet(bean.getDefaultIs(),bean.getId()+"",bean.getIsAvailable());                    }
                });
                dialog.show();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        Log.d("showViewHolder", "开始设置地址信息");
        //为View 填充数据
        odyHolder.orderTvUserName.setText(bean.getUserName());//收货人
        odyHolder.orderTvUserTelNum.setText(bean.getMobile());//电话
        // Parts are joined in the order province, city, region, exact and detail address, with no
        // separator between them.
        odyHolder.orderTvAddressDetail.setText(StringUtils.checkNotNull(bean.getProvinceName()) + StringUtils.checkNotNull(bean.getCityName())
                + StringUtils.checkNotNull(bean.getRegionName()) + StringUtils.checkNotNull(bean.getExactAddress())+StringUtils.checkNotNull(bean.getDetailAddress()));//详细地址
    }

    @Override
    protected BaseRecyclerViewHolder createViewHold(ViewGroup parent, int viewType) {
        // Divider rows get the flag layout; every other view type gets the normal address layout.
        if(viewType==ITEM_FLAG){
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_address_flag,parent,false);
            return new AvailableFlagHolder(view);
        }else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_order_address_normal, parent, false);
            return new OrderAddressHolder(view);
        }

    }

    /**
     * Looks up its child views once, when the row is inflated, so binding only sets values.
     */
    private class OrderAddressHolder extends BaseRecyclerViewHolder {
        private View orderViewFirst;
        private ImageView orderIvSelectFlag;
        private  LinearLayout orderLayAddressAll;
        private TextView orderTvCertification, orderTvUserName, orderTvUserTelNum, orderTvAddressDetail, orderTvAddressEdit, orderTvAddressDelete;//界面

        public OrderAddressHolder(View view) {
            super(view);
            orderViewFirst= view.findViewById(R.id.order_view_first);
            orderIvSelectFlag = (ImageView) view.findViewById(R.id.order_iv_select_flag);
            orderLayAddressAll = (LinearLayout) view.findViewById(R.id.order_lay_address_all);
            orderTvUserName = (TextView) view.findViewById(R.id.order_tv_user_name);
            orderTvUserTelNum = (TextView) view.findViewById(R.id.order_tv_user_telNum);
            orderTvCertification = (TextView) view.findViewById(R.id.order_tv_certification);
            orderTvAddressDetail = (TextView) view.findViewById(R.id.order_tv_address_detail);
            orderTvAddressEdit = (TextView) view.findViewById(R.id.order_tv_address_edit);
            orderTvAddressDelete = (TextView) view.findViewById(R.id.order_tv_address_delete);
        }
    }
    /**
     * Holds the divider row, which needs no view references.
     */
    private class AvailableFlagHolder extends  BaseRecyclerViewHolder{
        public AvailableFlagHolder(View view) {
            super(view);
        }
    }
}
