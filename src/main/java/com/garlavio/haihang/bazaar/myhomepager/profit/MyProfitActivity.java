/*
 * Shows the signed-in user's earnings and routes to the commission, withdrawal and rule screens.
 * MyProfitPresenterImpl runs the network requests and calls back into this activity through
 * MyProfitView. showIncomeSummary fills the amount views, and setFuncData stores the links that
 * the three rule texts open. The summary is requested again every time resume() runs, but the rule
 * links are fetched once in doBusiness(). Every tap goes through onClick, which picks a route by
 * view id and then reports the click to Sensors analytics.
 */
package com.garlavio.haihang.bazaar.myhomepager.profit;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.campusapp.router.annotation.RouterMap;
import cn.campusapp.router.route.ActivityRoute;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.bean.IncomeSummaryBean;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.base.FuncBean;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.PxUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@RouterMap("activity://myprofit")
public class MyProfitActivity extends BaseActivity implements View.OnClickListener,MyProfitView{

    private RelativeLayout rl_back,rl_right;
    /**
     * tv_cash is both the withdraw button and the place where the withdrawable amount is shown.
     */
    private TextView tv_title,tv_right,tv_cash;

    /**
     * There are six tappable rows, a settled, a payed and a paying row each for own sales and for
     * sub-shops. Each row opens a commission list with its own state value.
     */
    private LinearLayout lay_selfProfit,lay_subShopProfit,lay_payingSelefProfit,lay_payingSubShopPrtofit,
                            lay_payedSelfProfit,lay_payedsubShopProfit;
    /**
     * Only showIncomeSummary writes these texts, so they keep the layout's contents until a
     * successful summary arrives.
     */
    private TextView tv_total,tv_self_commission,tv_subshop_commission,tv_self_paying_commission,
                            tv_subshop_paying_commission,tv_self_payed_commission,tv_subshop_payed_commission;
    /**
     * initPresenter must run before doBusiness or resume, because both dereference this field.
     */
    private MyProfitPresenter presenter;
    private LinearLayout linear_payment_details,linear_withdrawal_record;
    private ActivityRoute activityRoute;
    /**
     * A new Bundle is built on each row tap, so no extras carry over from an earlier tap.
     */
    Bundle bundle;
    /**
     * This is null until setFuncData runs, and until then the three rule links do nothing when
     * tapped.
     */
    FuncBean.Data advertismentData ;
    /**
     * These three text links get their targets from advertismentData, not from fixed routes.
     */
    TextView tv_income_settlement_rules,tv_withdrawal_fee,tv_incidental_income_tax;
    @Override
    public void initPresenter() {
        // Passes this activity in as the MyProfitView that the presenter calls back into.
        presenter = new MyProfitPresenterImpl(this);
    }

    @Override
    public void initView(View view) {
        rl_back = (RelativeLayout) view.findViewById(R.id.rl_big_back);
        tv_title = (TextView) view.findViewById(R.id.tv_name);
        tv_right = (TextView) view.findViewById(R.id.tv_right_text);
        tv_title.setText(getString(R.string.my_earnings));
        tv_right.setText(R.string.profit_detail);
        lay_selfProfit = (LinearLayout) view.findViewById(R.id.lay_profit_self);
        lay_subShopProfit = (LinearLayout) view.findViewById(R.id.lay_profit_subShop);
        lay_payedSelfProfit = (LinearLayout) view.findViewById(R.id.lay_profit_payed_self);
        lay_payedsubShopProfit = (LinearLayout) view.findViewById(R.id.lay_profit_payed_subshop);
        lay_payingSelefProfit = (LinearLayout) view.findViewById(R.id.lay_profit_paying_self);
        lay_payingSubShopPrtofit = (LinearLayout) view.findViewById(R.id.lay_profit_paying_subshop);
        tv_cash = (TextView) view.findViewById(R.id.tv_profit_cash);

        rl_right = (RelativeLayout) view.findViewById(R.id.rl_show_more);

        // Hides the header's right-hand area, even though initEvent still gives it a click
        // listener.
        rl_right.setVisibility(View.GONE);

        linear_payment_details = (LinearLayout) view.findViewById(R.id.linear_payment_details);
        linear_withdrawal_record = (LinearLayout) view.findViewById(R.id.linear_withdrawal_record);

        tv_total = (TextView) view.findViewById(R.id.tv_myprofit_total_income);
        tv_self_commission = (TextView) view.findViewById(R.id.tv_myprofit_self_commission);
        tv_subshop_commission = (TextView) view.findViewById(R.id.tv_myprofit_subshop_commission);
        tv_self_payed_commission = (TextView) view.findViewById(R.id.tv_myprofit_payed_self_commission);
        tv_subshop_payed_commission = (TextView) view.findViewById(R.id.tv_myprofit_payed_subshop_commission);
        tv_self_paying_commission = (TextView) view.findViewById(R.id.tv_myprofit_paying_self_commission);
        tv_subshop_paying_commission = (TextView) view.findViewById(R.id.tv_myprofit_paying_subshop_commission);

        tv_income_settlement_rules = (TextView) view.findViewById(R.id.income_settlement_rules);
        tv_withdrawal_fee = (TextView) view.findViewById(R.id.withdrawal_fee);
        tv_incidental_income_tax = (TextView) view.findViewById(R.id.incidental_income_tax);
        // setFlags replaces every current paint flag of the text with the given value rather than
        // adding to them. The same value is applied to all three rule links.
        tv_income_settlement_rules.getPaint().setFlags(8);
        tv_withdrawal_fee.getPaint().setFlags(8);
        tv_incidental_income_tax.getPaint().setFlags(8);
        // Listeners are attached only after every view above has been looked up, since initEvent
        // dereferences each of these fields.
        initEvent() ;
    }

    private void initEvent() {
        tv_income_settlement_rules.setOnClickListener(this);
        tv_withdrawal_fee.setOnClickListener(this);
        tv_incidental_income_tax.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        lay_selfProfit.setOnClickListener(this);
        lay_subShopProfit.setOnClickListener(this);
        lay_payedSelfProfit.setOnClickListener(this);
        lay_payedsubShopProfit.setOnClickListener(this);
        lay_payingSelefProfit.setOnClickListener(this);
        lay_payingSubShopPrtofit.setOnClickListener(this);
        rl_right.setOnClickListener(this);
        tv_cash.setOnClickListener(this);

        linear_payment_details.setOnClickListener(this);
        linear_withdrawal_record.setOnClickListener(this);
    }


    @Override
    public void doBusiness(Context mContext) {
        // One request carries all three ad codes, separated by commas. The reply's lists with the
        // same names are the ones onClick reads for the three rule links.
        presenter.getAdvertisementRecommend("Income_settlement_rules,Withdrawal_fee,Incidental_income_tax");
    }

    @Override
    public void resume() {
        // Because the summary is fetched here and not once, the figures are fetched again whenever
        // resume() runs, for example after coming back from a screen opened here.
        presenter.getIncomeSummary();
    }

    @Override
    public void destroy() {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_my_profit;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_big_back:
                // finish() doesn't return from onClick, so the back tap is still tracked below.
                this.finish();
                break;
            // The settled rows pass state 0 with no title. The payed rows below pass 1 and the
            // paying rows pass 2, each with its own title, to the same two targets.
            case R.id.lay_profit_self:
                //自营
                bundle = new Bundle();
                bundle.putInt("state",0);
                JumpUtils.ToActivity("selfsalescommission",bundle);
                break;
            case R.id.lay_profit_subShop:
                bundle = new Bundle();
                bundle.putInt("state",0);
                JumpUtils.ToActivity("subshopcommission",bundle);
                break;
            case R.id.lay_profit_payed_self:
                //自营
                bundle = new Bundle();
                bundle.putInt("state",1);
                bundle.putString("title", getString(R.string.not_settle_accounts_income));
                JumpUtils.ToActivity("selfsalescommission",bundle);
                break;
            case R.id.lay_profit_payed_subshop:
                bundle = new Bundle();
                bundle.putInt("state",1);
                bundle.putString("title", getString(R.string.payed_subshop_commison));
                JumpUtils.ToActivity("subshopcommission",bundle);
                break;
            case R.id.lay_profit_paying_self:
                //自营
                bundle = new Bundle();
                bundle.putInt("state",2);
                bundle.putString("title", getString(R.string.projected_income));
                JumpUtils.ToActivity("selfsalescommission",bundle);
                break;
            case R.id.lay_profit_paying_subshop:
                bundle = new Bundle();
                bundle.putInt("state",2);
                bundle.putString("title", getString(R.string.paying_subshop_commission));
                JumpUtils.ToActivity("subshopcommission",bundle);
                break;
            case R.id.rl_show_more:
                JumpUtils.ToActivity("profitdetail");
                break;
            case R.id.tv_profit_cash:
                //提现
                JumpUtils.ToActivity("cashactivity");
                break;
            case R.id.linear_payment_details://打款明细
                JumpUtils.ToWebActivity("h5", OdyApplication.H5URL + "/my/bill.html", 2, -1, getResources().getString(R.string. payment_details));
                break;
            case R.id.linear_withdrawal_record://提现记录
                JumpUtils.ToActivity("cashrecord");
                break;

            case R.id.income_settlement_rules://收入结算规则
                // Only the first link of each list is opened. A null payload, a missing list or an
                // empty list leaves the tap with no effect.
                if (advertismentData != null && advertismentData.Income_settlement_rules != null)
                    if(advertismentData.Income_settlement_rules.size()>0){
                        JumpUtils.toActivity(advertismentData.Income_settlement_rules.get(0));
                    }

                break;
            case R.id.withdrawal_fee://提现手续费
                if (advertismentData != null && advertismentData.Withdrawal_fee != null)
                    if(advertismentData.Withdrawal_fee.size()>0){
                        JumpUtils.toActivity(advertismentData.Withdrawal_fee.get(0));
                    }
                break;
            case R.id.incidental_income_tax://偶然所得税率
                if (advertismentData != null && advertismentData.Incidental_income_tax != null)
                    if(advertismentData.Incidental_income_tax.size()>0){
                        JumpUtils.toActivity(advertismentData.Incidental_income_tax.get(0));
                    }
                break;

            default:
                break;
        }
        // This runs after the switch for every id, including unmatched ones and the back button.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void showIncomeSummary(IncomeSummaryBean bean) {
        // The screen is updated only when the reply has code "0" and a data body. Any other reply
        // leaves the previous figures in place.
        if(bean!=null&&bean.code.equals("0")&&bean.getData()!=null){
            IncomeSummaryBean.IncomeSummaryData data = bean.getData();

            //设置 小数点以后小字体
            SpannableString spannableString = new SpannableString(""+data.getTotalIncome());
            // The last two characters are shrunk to 15sp, converted to pixels as AbsoluteSizeSpan
            // expects by default. For a total of 123.45 the text is "123.45" with length 6, and
            // the span covers indexes 4 to 6, the "45".
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(PxUtils.spTopx(15));
            int location = spannableString.length();
            // A string of two characters or fewer keeps one size throughout.
            if(location>2){
                spannableString.setSpan(sizeSpan,location-2, location, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            tv_total.setText(spannableString);
            tv_self_commission.setText(""+data.getSettledSelfCommission());
            tv_subshop_commission.setText("" + data.getSettledSubCommission());
            tv_self_payed_commission.setText(""+data.getPaidPredictSelfCommission());
            tv_subshop_payed_commission.setText(""+data.getPaidPredictSubCommission());
            tv_self_paying_commission.setText(""+data.getNotPaidPredictSelfCommission());
            tv_subshop_paying_commission.setText(""+data.getNotPaidPredictSubCommission());

            tv_cash.setText("我要提现("+"\u00A5"+data.getWithdrawAmount()+")");
        }
    }

    @Override
    public void setFuncData(FuncBean.Data mData) {
        // Replaces any earlier payload. The rule links read it at tap time, so a later reply takes
        // effect at once.
        advertismentData = mData ;
    }
}
