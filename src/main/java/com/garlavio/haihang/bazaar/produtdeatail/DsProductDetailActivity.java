/*
 * Product detail screen that plugs in this module's own detail, web and comment fragments and adds
 * a favourite toggle. doBusiness applies colours, sets a default image and reports the product
 * through TKUtil. The selected state of ll_collect records whether the product is collected.
 * setIfCollect and collectChecked set that state, and onClick reads it to decide between
 * collecting and un-collecting through the detail fragment. Without a login token, a click opens
 * the login screen instead.
 */
package com.garlavio.haihang.bazaar.produtdeatail;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.productdetail.ProductDetailActivity;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.StringUtils;
import com.garlavio.p2p.utils.TKUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class DsProductDetailActivity extends ProductDetailActivity {

    /**
     * Detail fragment that carries out the collect and un-collect calls for the favourite toggle.
     */
    DsProductFragment dsdeataifragment;
    /**
     * Divider that is hidden once sokNumNull runs.
     */
    View viewlin;
    LinearLayout ll_collect;
    DsProductWebFragment dswebfragment;
    DsProductCommendFragment asppraiseFragment;
    @Override
    public int bindLayout() {
        return R.layout.ds_produtdetail_activity_main;
    }

    @Override
    public void doBusiness(Context context) {
        super.doBusiness(context);

        setColor(R.color.des_tab_selected);
        setDefaultImg(R.drawable.item_default_djdj);
        // The distributor id comes from the application's stored values, with an empty string as
        // the default.
        TKUtil.upload(this, "index", OdyApplication.getValueByKey("distributorId", ""), mpid,"",1,null);
    }

    @Override
    public void initView(View view) {

        // The three fragments must exist and be registered before super.initView runs.
        dsdeataifragment = new DsProductFragment();
        dswebfragment = new DsProductWebFragment();
        asppraiseFragment = new DsProductCommendFragment();
        setDeatailFragment(dsdeataifragment);
        setWebFragment(dswebfragment);
        setAppariseFragment(asppraiseFragment);
        super.initView(view);//after getdetailfragment,setwebfragment,
        viewlin= findViewById(R.id.viewlin);
        ll_collect = (LinearLayout) view.findViewById(R.id.ll_collect);
        ll_collect.setOnClickListener(this);

    }



    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        super.onClick(v);
        if (v.equals(ll_collect)) {
            //如果已登录
            if (!StringUtils.isEmpty(OdyApplication.getValueByKey("token",null))) {
                // A selected toggle means the product is already collected, so a click removes it.
                // Otherwise the click collects it.
                if(ll_collect.isSelected()){
                    dsdeataifragment.isNotcollect();
                }else {
                    dsdeataifragment.collect();
                }
            } else {
                Bundle bundle = new Bundle();
                // The login screen is opened with "this_finish" set to "100".
                bundle.putString("this_finish","100");
                JumpUtils.ToActivity("login",bundle );
                detailfragmen.LoGonType = 1;
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void sokNumToNull() {
        layout_addshopping.setVisibility(View.VISIBLE);
        tvBuyItNow.setText(getResources().getString(R.string.nowBuy));
        layout_addshopping.setGravity(Gravity.CENTER);
        layout_bayNow.setEnabled(true);
    }

    @Override
    public void sokNumNull(int productnul) {
        super.sokNumNull(productnul);
        viewlin.setVisibility(View.GONE);

    }

    @Override
    public void collectChecked(boolean checked, int type) {
        super.collectChecked(checked,type);
        if(checked&& type==1){
            isCheck(true);
        }
        if(checked&&type==0){
            isCheck(false);
        }

    }



    @Override
    public void setIfCollect(boolean isCollect) {
        super.setIfCollect(isCollect);
        if(isCollect){
            isCheck(isCollect);
        }else {
            isCheck(isCollect);
        }
    }



    /**
     * The selected state set here is the flag that onClick later reads.
     */
    void isCheck(boolean check){
        ll_collect.setSelected(check);

    }
}
