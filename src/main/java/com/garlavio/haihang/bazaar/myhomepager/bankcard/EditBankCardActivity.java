/*
 * Screen for adding a bank card (state 0) or editing an existing one (state 1), chosen by the
 * "state" intent extra. The user picks a bank from a popup fed by showBankList, picks a region
 * from the address popup (getAddress), and types the other fields. The submit button runs
 * checkedIDCardInfo, which copies the form into fields and validates it, then calls the
 * presenter's add or update request. Presenter results come back through the EditBankCardView
 * callbacks. initPresenter relies on state and bankCardId having already been read from the intent
 * in initView.
 */
package com.garlavio.haihang.bazaar.myhomepager.bankcard;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.campusapp.router.annotation.RouterMap;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.bean.BankCardInfoBean;
import com.garlavio.haihang.bazaar.bean.BankListBean;
import com.garlavio.haihang.bazaar.util.SelectBankPopupWindow;
import com.garlavio.haihang.bazaar.util.TimeCountUtil;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.base.BaseRequestBean;
import com.garlavio.p2p.login.login.IsRepeatPhoneBean;
import com.garlavio.p2p.utils.StringUtils;
import com.garlavio.p2p.utils.ToastUtils;
import com.garlavio.p2p.views.selectaddress.LocationAdapter;
import com.garlavio.p2p.views.selectaddress.RequestAddressBean;
import com.garlavio.p2p.views.selectaddress.SeclectAddressPopupWindow;
import com.garlavio.p2p.views.selectaddress.selectAddressListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

@RouterMap("activity://editbankcard")
public class EditBankCardActivity extends BaseActivity implements View.OnClickListener, selectAddressListener, EditBankCardView, SelectBankPopupWindow.selectBankListener {

    private TextView tv_title;
    private EditText et_branch_name;
    private EditText et_edit_bank_person_IDcard;
    private EditText et_person_name;
    private EditText et_verify_code;
    private EditText et_first_num;
    private EditText et_confirm_num;
    private TextView tv_location;
    private TextView tv_phone_num;
    private TextView tv_code;
    private LinearLayout lay_location;
    protected SeclectAddressPopupWindow popwnd;
    private LinearLayout lay_is_edit;
    private RelativeLayout rl_back;
    private TextView tv_add;
    /**
     * Province, city and region codes are set by getAddress or by showBankCardInfo, and copied
     * into the branchBank* fields only when checkedIDCardInfo runs.
     */
    private String provinceCode;
    private String cityCode;
    private String regionCode;
    private String cardNo;
    private String captchas;
    private String cardholderName;
    private String cardholderIdCrad;
    private String branchBankName;
    private String bankId;
    private String bankName;
    private TextView tv_bank_name;
    private LinearLayout lay_select_bank;
    private SelectBankPopupWindow mBankPopupWindow;
    private List<String> mBankData;
    /**
     * Request code matched in onActivityResult for a bank chosen through another screen.
     */
    private final int SELECT_BANK = 1;
    /**
     * 0 means add mode and 1 means edit mode; edit mode also loads the card and requires a
     * verification code.
     */
    private int state;
    private TimeCountUtil timer;
    private Intent mIntent;
    private String bankCardId;
    /**
     * Stays null until showBankList receives a complete response, and the bank popup will not open
     * before then.
     */
    private List<BankListBean.BankList> banklist;
    private String branchBankCityCode;

    private String branchBankProvinceCode;
    private String branchBankRegionCode;
    private EditBankCardPresenter presenter;


    @Override
    public void initPresenter() {
        // The bank list is always requested; the existing card is fetched only in edit mode so its
        // values can prefill the form.
        presenter = new EditBankCardPresenterImpl(this);
        presenter.getBankList();
        if (state == 1) {
            presenter.getBankCardInfo(bankCardId);

        }

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_edit_bank_card;
    }

    @Override
    public void initView(View view) {
        // A missing extra yields 0, so the screen opens in add mode by default.
        state = getIntent().getIntExtra("state", 0);
        bankCardId = getIntent().getStringExtra("bankCardId");
        rl_back = (RelativeLayout) view.findViewById(R.id.rl_big_back);
        tv_title = (TextView) view.findViewById(R.id.tv_name);
        tv_title.setText("银行资料");
        tv_code = (TextView) view.findViewById(R.id.tv_edit_bank_code);
        lay_location = (LinearLayout) view.findViewById(R.id.lay_edit_bank_location);
        tv_location = (TextView) view.findViewById(R.id.tv_edit_bank_location);
        lay_select_bank = (LinearLayout) view.findViewById(R.id.lay_edit_bank_select_bank);
        tv_bank_name = (TextView) view.findViewById(R.id.tv_edit_bank_name);
        et_branch_name = (EditText) view.findViewById(R.id.et_edit_bank_branch);
        et_first_num = (EditText) view.findViewById(R.id.et_edit_bank_first_num);
        et_confirm_num = (EditText) view.findViewById(R.id.et_edit_bank_confirm_num);
        et_person_name = (EditText) view.findViewById(R.id.et_edit_bank_person_name);
        et_edit_bank_person_IDcard = (EditText) view.findViewById(R.id.et_edit_bank_person_IDcard);
        tv_phone_num = (TextView) view.findViewById(R.id.tv_edit_bank_phone_num);
        et_verify_code = (EditText) view.findViewById(R.id.et_edit_bank_verify_code);
        lay_is_edit = (LinearLayout) view.findViewById(R.id.lay_is_edit);
        tv_add = (TextView) view.findViewById(R.id.tv_edit_bank_add);
        //初始化倒计时
        timer = new TimeCountUtil(this, 59000, 1000, tv_code);
        popwnd = new SeclectAddressPopupWindow(this);
        //初始化地址弹出框
        popwnd.setTextColor(R.color.textColor3, R.color.des_theme_yellow);
        popwnd.hideImg(true);
        LocationAdapter.setSelectedTextColor(R.color.des_theme_yellow);
        LocationAdapter.setIvResId(R.drawable.ic_selected);
        bankCardId = getIntent().getStringExtra("bankCardId");
        //判断状态是否能编辑的
        if (state == 0) {
            lay_is_edit.setVisibility(View.GONE);

        } else {
            lay_is_edit.setVisibility(View.VISIBLE);
            tv_add.setText("申请修改");
        }

        mBankPopupWindow = new SelectBankPopupWindow(this);
        mBankData = new ArrayList<>();
        mBankPopupWindow.setSelectBankListener(this);
        initEvent();
    }

    private void initEvent() {
        rl_back.setOnClickListener(this);
        tv_code.setOnClickListener(this);
        popwnd.setSelectAddressListener(this);
        lay_location.setOnClickListener(this);
        lay_select_bank.setOnClickListener(this);
        tv_add.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void resume() {

    }

    @Override
    public void destroy() {

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        switch (view.getId()) {
            // Besides closing the screen, the countdown is cancelled and its finish handler run,
            // so no tick outlives the activity.
            case R.id.rl_big_back:
                finish();
                timer.cancel();
                timer.onFinish();
                break;
            case R.id.lay_edit_bank_location://省市区选择
                closeInput(lay_location);
                popwnd.showAtLocation((View) findViewById(R.id.lay_edit_bank_root), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.lay_edit_bank_select_bank:
                //选择银行
                if(banklist!=null){
                    mBankPopupWindow.setBankData(banklist);
                    mBankPopupWindow.showAtLocation((View) findViewById(R.id.lay_edit_bank_root), Gravity.BOTTOM, 0, 0);
                }

                break;
            case R.id.tv_edit_bank_code://验证码
                // The countdown starts before the request, whatever its outcome; the phone number
                // comes from tv_phone_num, which only showBankCardInfo fills.
                timer.start();
                presenter.getVerifyCode(tv_phone_num.getText().toString());
                break;
            case R.id.tv_edit_bank_add://添加
                // Validation also captures all inputs into fields; the early return still records
                // the click for analytics, because the tracking call at the end is skipped.
                if (!checkedIDCardInfo()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }

                if (state == 0) {
                    // Add mode always requires a valid ID card number.
                    if (cardholderIdCrad != null&&StringUtils.isIdCard(cardholderIdCrad)) {
                        presenter.addBankCard(cardNo, bankId, branchBankName,
                                branchBankProvinceCode, branchBankCityCode,
                                branchBankRegionCode, cardholderName, cardholderIdCrad);
                    }else {
                        ToastUtils.showShort("请输入合法的身份证");
                    }
                }
                if (state == 1) {
                    // captchas is never null here since it comes from getText().toString();
                    // anything but six characters is rejected.
                    if (captchas.length() != 6) {
                        ToastUtils.showShort("请输入验证码");
                        SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        return;
                    }
                    if (cardholderIdCrad != null&&StringUtils.isIdCard(cardholderIdCrad)) {
                        presenter.updateBankCard(bankCardId, cardNo, bankId, branchBankName,
                                branchBankProvinceCode, branchBankCityCode,
                                branchBankRegionCode, cardholderName, captchas, cardholderIdCrad);
                    } else {
                        // A blank ID field is allowed in edit mode and sends null, so the request
                        // omits idCard; for example, "" updates the card without an ID, while
                        // "123" shows the invalid-ID toast.
                        if(cardholderIdCrad.length()>0) {
                            ToastUtils.showShort("请输入合法的身份证");
                        }else{
                            presenter.updateBankCard(bankCardId, cardNo, bankId, branchBankName,
                                    branchBankProvinceCode, branchBankCityCode,
                                    branchBankRegionCode, cardholderName, captchas, null);
                        }
                    }

                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Checks run in a fixed order (bank, matching card numbers, non-empty card, region, name,
     * branch), and the first failure shows a toast and returns false. The ID card and the
     * verification code are checked by the caller, not here.
     */
    boolean checkedIDCardInfo() {
        cardNo = et_first_num.getText().toString();
        branchBankProvinceCode = provinceCode;
        branchBankCityCode = cityCode;
        branchBankRegionCode = regionCode;
        branchBankName = et_branch_name.getText().toString();
        cardholderIdCrad = et_edit_bank_person_IDcard.getText().toString();
        cardholderName = et_person_name.getText().toString();
        captchas = et_verify_code.getText().toString();
        if (bankId == null || bankId.length() == 0) {
            ToastUtils.showShort("银行不能为空");
            return false;
        }
        // The match check comes before the empty check, so "123" against "124" reports a mismatch,
        // while two empty fields pass here and fail on the next check.
        if (!et_first_num.getText().toString().equals(et_confirm_num.getText().toString())) {
            ToastUtils.showShort("银行卡账号两次输入不一致");
            return false;
        }
        if (cardNo == null || cardNo.length() == 0) {
            ToastUtils.showShort("银行卡不能为空");
            return false;
        }

        // All three region codes must be present, so a region must be picked or prefilled.
        if (branchBankProvinceCode == null || branchBankProvinceCode.length() == 0|| branchBankCityCode == null || branchBankCityCode.length() == 0
                || branchBankRegionCode == null || branchBankRegionCode.length() == 0) {
            ToastUtils.showShort("地区不能为空");
            return false;
        }
        if (cardholderName == null || cardholderName.length() == 0) {
            ToastUtils.showShort("用户名不能为空");
            return false;
        }
        if (branchBankName == null || branchBankName.length() == 0) {
            ToastUtils.showShort("支行不能为空");
            return false;
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == SELECT_BANK && resultCode == RESULT_OK) {
            bankId = data.getStringExtra("bankId");
            bankName = data.getStringExtra("bankName");
            tv_bank_name.setText(bankName);
        }
    }

    @Override
    public void getAddress(RequestAddressBean.Data province, RequestAddressBean.Data city, RequestAddressBean.Data area) {
        // The names are shown separated by two spaces, and the codes are kept for the request.
        tv_location.setText(province.name + "  " + city.name + "  " + area.name);
        provinceCode = province.code;
        cityCode = city.code;
        regionCode = area.code;
    }

    @Override
    public void add(BaseRequestBean bean) {
        // Only code "0" counts as success and closes the screen; any other code leaves the form
        // open.
        if (bean != null && bean.code.equals("0")) {
            ToastUtils.showShort("添加成功");
            finish();
        }
    }

    @Override
    public void update(BaseRequestBean bean) {
        if (bean != null && bean.code.equals("0")) {
            ToastUtils.showShort("更新成功");
            finish();
        }
    }

    @Override
    public void showBankCardInfo(BankCardInfoBean bean) {
        // Prefills the form in edit mode and stores the codes and ids, so validation passes
        // without the user reselecting the bank or region.
        if (bean != null && bean.code.equals("0") && bean.getData()!=null) {
            tv_bank_name.setText(bean.getData().getBankName());
            et_branch_name.setText(bean.getData().getBranchBankName());
            et_first_num.setText(bean.getData().getCardNo());
            tv_location.setText(bean.getData().getBranchBankProvinceName() + "  "
                    + bean.getData().getBranchBankCityName() + "  " + bean.getData().getBranchBankRegionName());
            et_confirm_num.setText(bean.getData().getCardNo());
            et_person_name.setText(bean.getData().getCardholderName());
            tv_phone_num.setText(bean.getData().getMobile());

            // The stored ID appears only as a hint, so the field stays empty unless the user
            // types, and an empty field makes the update omit idCard.
            et_edit_bank_person_IDcard.setHint(bean.getData().getIdCard());


            provinceCode = bean.getData().getBranchBankProvinceCode();
            cityCode = bean.getData().getBranchBankCityCode();
            regionCode = bean.getData().getBranchBankRegionCode();
            cardNo = bean.getData().getCardNo();
            bankId = bean.getData().getBankId();
            cardholderName = bean.getData().getCardholderName();
            branchBankName = bean.getData().getBranchBankName();
        }
    }

    @Override
    public void showVerifyCode(IsRepeatPhoneBean bean) {
        if (bean != null) {
            ToastUtils.showShort("成功获取验证码");
        }
    }

    @Override
    public void showBankList(BankListBean bean) {
        // An incomplete response keeps the previous list.
        if (bean != null && bean.getData() != null&&bean.getData().getBankList()!=null) {
            banklist = bean.getData().getBankList();
        }
    }

    /**
     * Hides the soft keyboard before a bottom popup is shown.
     */
    private void closeInput(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void selectBank(String bankName, String bankId) {
        this.bankId = bankId;
        this.bankName = bankName;
        tv_bank_name.setText(this.bankName);
    }
}
