/*
 * Shows a popup with two LoopView wheels, one for a bank and one for a card category, and reports
 * the chosen bank when the user confirms. The constructor inflates the layout and wires up the
 * wheels. The bank wheel stays invisible until setBankData supplies a non-empty list. Scroll
 * listeners keep bank, bankId and selectedPosition in step with the bank wheel. onClick hands bank
 * and bankId to the registered listener, then dismisses.
 */
package com.garlavio.haihang.bazaar.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.bean.BankListBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义的PopupWindow,使用LoopView
 * <p>
 */
public class SelectBankPopupWindow extends PopupWindow implements View.OnClickListener {

    View view_dismiss;
    private TextView tv_sure;
    /**
     * Bank names, kept parallel to bankLists by index. Wheel indices are used to read both lists,
     * so the two lists must stay the same size.
     */
    private List<String> mBankData;
    //选中的银行
    private String bank;
    //选中的信用卡 储蓄卡
    private String cateroy;
    //选中的银行ID
    private String bankId;

    private List<String> mCategory;
    private List<BankListBean.BankList> bankLists;


    private View mContentView;
    private selectBankListener mListener;
    private Context mContext;
    private LoopView lp_bank, lp_category;
    /**
     * The last index picked on the bank wheel. setBankData reuses it for new data, so a
     * replacement list must be longer than this index.
     */
    private int selectedPosition = 0;

    public interface selectBankListener {
        public void selectBank(String bankname, String categoryIndex);
    }

    public SelectBankPopupWindow(Context context) {
        mContext = context;
        mContentView = LayoutInflater.from(context).inflate(
                R.layout.select_bank_loopview, null);
        this.setContentView(mContentView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Because the popup is focusable, has a background drawable and is outside-touchable, a
        // tap outside it dismisses it.
        this.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x20000000);
        this.setBackgroundDrawable(dw);
        this.setOutsideTouchable(true);
        this.setTouchable(true);
        this.setAnimationStyle(R.style.popwindow_anim_style);
        initLoopView();
    }

    private void initLoopView() {
        lp_bank = (LoopView) mContentView.findViewById(R.id.lp_first);
        lp_category = (LoopView) mContentView.findViewById(R.id.lp_second);
        tv_sure = (TextView) mContentView.findViewById(R.id.tv_confirm);
        view_dismiss = (View) mContentView.findViewById(R.id.view_dismiss);
        mBankData = new ArrayList<>();
        mCategory = new ArrayList<>();
        // Category index 0 is the savings card and index 1 is the credit card. cateroy starts at
        // index 0 to match the wheel's initial position.
        mCategory.add("储蓄卡");
        mCategory.add("信用卡");

        lp_category.setDataList(mCategory);
        lp_category.setInitPosition(0);
        cateroy = mCategory.get(0);
        //设置滚动监听
        lp_bank.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                selectedPosition = item;
                bank = mBankData.get(item);
                bankId = bankLists.get(item).getBankId();
            }
        });
        // Hidden until setBankData has real data, so an empty bank wheel is never shown.
        lp_bank.setVisibility(View.INVISIBLE);

        //设置滚动监听
        lp_category.setLoopListener(new LoopScrollListener() {
            @Override
            public void onItemSelect(int item) {
                cateroy = mCategory.get(item);
            }
        });
        tv_sure.setOnClickListener(this);
        view_dismiss.setOnClickListener(this);
    }

    public void setSelectBankListener(selectBankListener listener) {
        mListener = listener;
    }

    /**
     * A null or empty list is ignored, leaving the previous data and visibility as they were.
     * Otherwise the names are rebuilt, and bank and bankId are reset from selectedPosition, so
     * confirming without scrolling still reports a bank.
     */
    public void setBankData(List<BankListBean.BankList> bankList) {
        if (bankList != null && bankList.size() > 0) {
            bankLists = bankList;
            mBankData.clear();
            for (int i = 0; i < bankList.size(); i++) {
                mBankData.add(bankList.get(i).getBankName());
            }
            bank = mBankData.get(selectedPosition);
            bankId = bankLists.get(selectedPosition).getBankId();
            lp_bank.setDataList(mBankData);
            lp_bank.setVisibility(View.VISIBLE);
        }

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_confirm:
                if (mListener != null) {
                    // Sends the bank name and the bank ID. Both are null if setBankData never
                    // received a non-empty list.
                    mListener.selectBank(bank, bankId);
                }
                dismiss();
                break;
            case R.id.view_dismiss:
                dismiss();
                break;
        }
        // The analytics click tracking runs after either branch, and also for ids not matched by
        // the switch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
