package com.garlavio.haihang.bazaar.myhomepager.bill;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.base.BaseView;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.views.UnderlineView.RollUnderlineViewPager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the bill screen: a ViewPager of BillFragment tabs with a filter button and a back button.
 * It also keeps the last loaded Data for each bill kind, which the fragments read as a page-1
 * cache and clear on refresh. The title list built in doBusiness holds only the earnings title. So
 * one fragment of type 1 is created, and the shop title and underline image are hidden. Selecting
 * a page reloads that fragment through loadBill. The filter button opens a search screen and
 * passes the current page index.
 */
public class BillesActivity extends BaseActivity implements BaseView, View.OnClickListener {


    ImageView img_screen;
    ImageView image_callback;
    TextView tv_shop_bill;
    TextView tv_earnings_bill;
    ViewPager viewpager_billview;
    List<Fragment> mfragment;
    ImageView img_liner_bill;
    /**
     * Cached page of the user's bills for type 1; null makes the fragment request from the server.
     */
    BillBean.Data myBillData = null;
    /**
     * Cached page of to-seller bills for type 0; null makes the fragment request from the server.
     */
    BillBean.Data billToSellerData = null;

    /**
     * BillFragment calls this with true when page 1 has data and with false when page 1 comes back
     * empty.
     */
    public void setSearch(boolean isShow) {
        if (isShow) {
            img_screen.setVisibility(View.VISIBLE);
        } else {
            img_screen.setVisibility(View.GONE);
        }
    }


    public BillBean.Data getMyBillData() {
        return myBillData;
    }

    public void setMyBillData(BillBean.Data myBillData) {
        this.myBillData = myBillData;
    }

    public BillBean.Data getBillToSellerData() {
        return billToSellerData;
    }

    public void setBillToSellerData(BillBean.Data billToSellerData) {
        this.billToSellerData = billToSellerData;
    }

    @Override
    public int bindLayout() {
        return R.layout.ds_bill_activity;
    }

    @Override
    public void initView(View view) {

        viewpager_billview = (ViewPager) view.findViewById(R.id.viewpager_billview);
        img_screen = (ImageView) view.findViewById(R.id.img_screen);
        image_callback = (ImageView) view.findViewById(R.id.image_callback);
        tv_shop_bill = (TextView) view.findViewById(R.id.tv_shop_bill);
        tv_earnings_bill = (TextView) view.findViewById(R.id.tv_earnings_bill);
        img_liner_bill = (ImageView) view.findViewById(R.id.img_liner_bill);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initListener() {
        super.initListener();
        img_screen.setOnClickListener(this);
        image_callback.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {

        // The loop below creates one fragment per title here: index 0 gets type 1 and any other
        // index gets type 0.
        List<TextView> textViews = new ArrayList<>();
        textViews.add(tv_earnings_bill);
        tv_shop_bill.setVisibility(View.GONE);
        img_liner_bill.setVisibility(View.GONE);
        mfragment = new ArrayList<>();
        for (int i = 0; i < textViews.size(); i++) {
            if (i == 0) {
                BillFragment itmeInsfragment = new BillFragment();
                itmeInsfragment.setType(1);
                mfragment.add(itmeInsfragment);
            } else {
                BillFragment itmeInsfragment = new BillFragment();
                itmeInsfragment.setType(0);
                mfragment.add(itmeInsfragment);
            }
        }

        // The fragments, underline image and titles go to RollUnderlineViewPager together, and it
        // then serves as the pager adapter.
        RollUnderlineViewPager rollUnderlineViewPager = new RollUnderlineViewPager(getSupportFragmentManager(),
                getContext(), viewpager_billview, mfragment, img_liner_bill, textViews);
        rollUnderlineViewPager.setColor(R.color.app_price, R.color.textColor3);
        viewpager_billview.setAdapter(rollUnderlineViewPager);
        viewpager_billview.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Selecting a page sets the fragment's type to match its position and reloads it.
                // loadBill uses the fragment's current pageNo, so the cache is used only on page
                // 1, and loadBill returns early if no presenter exists yet.
                if (mfragment.size() > position || mfragment.get(position) != null) {
                    if (position == 0) {
                        BillFragment billFragment = (BillFragment) mfragment.get(position);
                        billFragment.setType(1);
                        billFragment.loadBill(1);
                    } else if (position == 1) {
                        BillFragment billFragment = (BillFragment) mfragment.get(position);
                        billFragment.setType(0);
                        billFragment.loadBill(0);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        Bundle bundle = null;
        if (v.getId() == R.id.img_screen) {
            bundle = new Bundle();
            // TYPE carries the page index, not the fragment's type field.
            bundle.putInt("TYPE", viewpager_billview.getCurrentItem());
            JumpUtils.ToActivity("ds_BillesToserch", bundle);
        } else if (v.getId() == R.id.image_callback) {
            // The cached Data lives in this activity, so closing it discards both caches.
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void destroy() {

    }

    @Override
    public void resume() {

    }
}
