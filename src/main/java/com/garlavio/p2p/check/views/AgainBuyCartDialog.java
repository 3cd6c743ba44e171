/*
 * Shows a list of products in a dialog with a confirm and a cancel button, built from an
 * AgainBuyCartBean passed in through the fragment arguments. getInstance stores the bean,
 * onCreateView inflates the layout and assignViews finds the views. actionView then reads the bean
 * back, sizes the panel from the screen through ScreenUtil, binds the list to
 * AgainBuyCartRecycleViewAdapter and wires both buttons. Callers register ConfirmDelete and
 * CancelListener through the setters before a button is pressed; each is optional and
 * null-checked.
 */
package com.garlavio.p2p.check.views;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.garlavio.p2p.check.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class AgainBuyCartDialog extends BaseDialogFragment {
    private ConfirmDelete mConfirmDelete;
    private Button mBtnSure;
    private Button mBtnCancel;
    private LinearLayout mLinearlayout;
    private RecyclerView rlv_order_list;
    AgainBuyCartBean orderListItemBeans;
    protected AgainBuyCartRecycleViewAdapter mAdapter;
    CancelListener cancelListener;

    /**
     * Passing the bean through arguments rather than a field lets the fragment get it back after
     * it is recreated. The key must match the one read in actionView.
     */
    public static AgainBuyCartDialog getInstance(AgainBuyCartBean beans) {
        AgainBuyCartDialog sf = new AgainBuyCartDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable("againBuyCartBean", beans);
        sf.setArguments(bundle);
        return sf;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Taps outside the dialog do not close it, so the two buttons are the way out of it.
        getDialog().setCanceledOnTouchOutside(false);
        View v = inflater.inflate(R.layout.layout_bagainbuycart_dialog, container);
        assignViews(v);
        return v;

    }

    private void assignViews(View v) {
        mBtnSure = (Button) v.findViewById(R.id.mBtnSure);
        mBtnCancel = (Button) v.findViewById(R.id.mBtnCancel);
        mLinearlayout = (LinearLayout) v.findViewById(R.id.mLinearlayout);
        rlv_order_list = (RecyclerView) v.findViewById(R.id.rlv_order_list);
        actionView();
    }

    private void actionView() {
        orderListItemBeans = (AgainBuyCartBean) getArguments().getSerializable("againBuyCartBean");
        // Width is always four fifths of the screen, and the division runs first: a 1080 pixel
        // wide screen gives 1080 / 5 * 4 = 864. With more than 2 products the height is fixed at
        // half the screen, 960 on a 1920 pixel tall screen; otherwise it wraps the content.
        if (orderListItemBeans.getData().getAvailableProductList().size() > 2) {
            mLinearlayout.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtil.getScreenWidth(getActivity()) / 5 * 4, ScreenUtil.getScreenHeight(getActivity()) / 2));
        } else {
            mLinearlayout.setLayoutParams(new LinearLayout.LayoutParams(ScreenUtil.getScreenWidth(getActivity()) / 5 * 4, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        LinearLayoutManager mManager = new LinearLayoutManager(getActivity());
        mManager.setOrientation(LinearLayoutManager.VERTICAL);
        rlv_order_list.setLayoutManager(mManager);
        mAdapter = new AgainBuyCartRecycleViewAdapter(orderListItemBeans.getData().getAvailableProductList(),getContext());
        rlv_order_list.setAdapter(mAdapter);
        mBtnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The confirm callback runs before the dialog is cancelled. The cancel button
                // below does the reverse: it cancels first and only then calls its listener.
                if (mConfirmDelete != null) {
                    mConfirmDelete.confirmDeleteResult();
                }
                getDialog().cancel();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                getDialog().cancel();
                if (cancelListener!=null){
                    cancelListener.onCancel();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public interface ConfirmDelete {
        void confirmDeleteResult();
    }
    public interface CancelListener {
        void onCancel();
    }
    public ConfirmDelete getConfirmDelete() {
        return mConfirmDelete;
    }

    public void setConfirmDelete(ConfirmDelete confirmDelete) {
        this.mConfirmDelete = confirmDelete;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }
}
