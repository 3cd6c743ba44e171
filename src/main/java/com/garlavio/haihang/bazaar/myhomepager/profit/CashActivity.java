/*
 * Runs the withdrawal screen through CashPresenterImpl, whose answers return through the CashView
 * methods below. doBusiness asks once for the rules and the card list, resume asks for the usable
 * amount each time, and every edit of the amount asks for its fee. bankCardId and usableAmount are
 * the shared state: the card comes from the first card of the list or from the card picker, and
 * the usable amount fills the field on "all" and caps the application. Apply checks card, then
 * amount, then cap before sending.
 */
package com.garlavio.haihang.bazaar.myhomepager.profit;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.bean.BankCardListBean;
import com.garlavio.haihang.bazaar.bean.UserAbleWithDrawAmountBean;
import com.garlavio.haihang.bazaar.bean.WithDrawFeeBean;
import com.garlavio.haihang.bazaar.myhomepager.bankcard.BankCardActivity;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.base.BaseRequestBean;
import com.garlavio.p2p.utils.NumberParseUtil;
import com.garlavio.p2p.utils.ToastUtils;

import java.util.List;

/**
 * Withdraw income to one of the user's bank cards: the usable amount, the rules, the fee of the
 * typed amount, and the application. The card is the first of the list until another is picked
 * on the bank card list (state 1 returns the tapped card).
 */
public class CashActivity extends BaseActivity implements View.OnClickListener, CashView {
    /**
     * Request code of the card picker; onActivityResult acts only on results with this code.
     */
    private static final int SELECT_CARD = 1;
    private TextView tv_bank, tv_usable, tv_fee, tv_rules;
    private EditText et_amount;
    private CashPresenter presenter;
    /**
     * Null until a card arrives. Once set, a later card-list answer never replaces it, because
     * showBankCardList fills it only while it is null.
     */
    private String bankCardId;
    /**
     * The usable amount as the server sent it, a decimal string. It is null until the first
     * answer, and the cap check is skipped while it is null.
     */
    private String usableAmount;

    @Override
    public int bindLayout() {
        return R.layout.activity_cash;
    }

    @Override
    public void initView(View view) {
        tv_title = (TextView) view.findViewById(R.id.tv_name);
        tv_title.setText(R.string.withdraw);
        tv_bank = (TextView) view.findViewById(R.id.tv_cash_bank);
        tv_usable = (TextView) view.findViewById(R.id.tv_cash_usable);
        tv_fee = (TextView) view.findViewById(R.id.tv_cash_fee);
        tv_rules = (TextView) view.findViewById(R.id.tv_cash_rules);
        et_amount = (EditText) view.findViewById(R.id.et_cash_amount);
        view.findViewById(R.id.rl_big_back).setOnClickListener(this);
        view.findViewById(R.id.lay_cash_bank).setOnClickListener(this);
        view.findViewById(R.id.tv_cash_all).setOnClickListener(this);
        view.findViewById(R.id.tv_cash_apply).setOnClickListener(this);
        et_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every non-empty edit sends a fee request. Typing 100 sends requests for 1, 10
                // and 100, and showWithdrawFee keeps only the answer matching the field. Clearing
                // the field clears the fee with no request.
                if (s.length() > 0) {
                    presenter.getWithdrawFee(s.toString());
                } else {
                    tv_fee.setText("");
                }
            }
        });
    }

    @Override
    public void initPresenter() {
        presenter = new CashPresenterImpl(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        // Rules and cards load once. The usable amount loads in resume, so it is fetched again
        // after returning from the card picker.
        presenter.getRegulation();
        presenter.getBankCardList();
    }

    @Override
    public void resume() {
        presenter.getUsableAmount();
    }

    @Override
    public void destroy() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_big_back:
                finish();
                break;
            case R.id.lay_cash_bank:
                // The picked card comes back through onActivityResult under SELECT_CARD.
                startActivityForResult(new Intent(this, BankCardActivity.class).putExtra("state", 1), SELECT_CARD);
                break;
            case R.id.tv_cash_all:
                // Puts the usable amount into the field, and the watcher then also asks for its
                // fee. Does nothing before the amount has loaded.
                if (usableAmount != null) {
                    et_amount.setText(usableAmount);
                }
                break;
            case R.id.tv_cash_apply:
                String amount = et_amount.getText().toString();
                // Checks run in order: card, then a positive amount, then the cap. With 50.00
                // usable, 0 fails the amount check and 80 fails the cap.
                if (TextUtils.isEmpty(bankCardId)) {
                    ToastUtils.showShort("请选择银行卡");
                } else if (amount.isEmpty() || NumberParseUtil.parseDouble(amount) <= 0) {
                    ToastUtils.showShort("请输入提现金额");
                } else if (usableAmount != null && Double.parseDouble(amount) > Double.parseDouble(usableAmount)) {
                    ToastUtils.showShort("提现金额不能超过可提现金额");
                } else {
                    presenter.applyWithdraw(amount, bankCardId);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or one returning no data, keeps the current card.
        if (requestCode == SELECT_CARD && resultCode == RESULT_OK && data != null) {
            bankCardId = data.getStringExtra("bankCardId");
            // Shows only the card number here, while the default card from showBankCardList shows
            // bank name and number.
            tv_bank.setText(data.getStringExtra("bankCardNo"));
        }
    }

    @Override
    public void setReguition(List<String> regions) {
        // Each rule is shown on its own line.
        tv_rules.setText(TextUtils.join("\n", regions));
    }

    @Override
    public void applywithdraw(BaseRequestBean bean) {
        // Closes the screen once the server accepts the application.
        ToastUtils.showShort("提现申请已提交");
        finish();
    }

    @Override
    public void showBankCardList(BankCardListBean bank) {
        // Takes the first card of the list as the default, only while no card is chosen and the
        // list is non-empty.
        if (bankCardId == null && bank.getData() != null && bank.getData().getBankCardList() != null
                && !bank.getData().getBankCardList().isEmpty()) {
            BankCardListBean.BankCardList card = bank.getData().getBankCardList().get(0);
            bankCardId = card.getBankCardId();
            tv_bank.setText(card.getBankName() + " " + card.getCardNo());
        }
    }

    @Override
    public void showWithdrawFee(String amount, WithDrawFeeBean bean) {
        // An answer for an amount no longer in the field (answers may come out of order) is dropped.
        if (bean.getData() != null && amount.equals(et_amount.getText().toString())) {
            // Fills the template with the fee, the donation tax and the actual amount, in that
            // order.
            tv_fee.setText(getString(R.string.withdraw_fee_text, bean.getData().getWithdrawFee(),
                    bean.getData().getDonationTax(), bean.getData().getActualWithdrawAmount()));
        }
    }

    @Override
    public void useableWidthDrawAmount(UserAbleWithDrawAmountBean bean) {
        // An answer without data keeps the previous amount and label.
        if (bean.getData() != null) {
            usableAmount = bean.getData().getUsableWithdrawAmount();
            tv_usable.setText(getString(R.string.withdraw_usable_text, usableAmount));
        }
    }
}
