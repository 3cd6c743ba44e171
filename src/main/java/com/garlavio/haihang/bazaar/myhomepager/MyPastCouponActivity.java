/*
 * Screen listing the user's expired and used coupons from the same coupon-list endpoint as
 * MyCouponActivity. initView starts the request right after it finds the views. onResponse joins
 * expiredCouponList and usedCouponList in that order into one list and passes the number of
 * expired entries to MyPastCouponAdapter, which picks each row's status icon by comparing the row
 * position against that boundary. A failed check in the response hides the list and shows the
 * empty text, while clicks close the screen, hide the coupon-center banner or open
 * BazzarCouponActivity.
 */
package com.garlavio.haihang.bazaar.myhomepager;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.home.activity.BazzarCouponActivity;
import com.garlavio.p2p.Constants;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.check.coupon.Coupon;
import com.garlavio.p2p.check.coupon.CouponBean;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.utils.UiUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.squareup.okhttp.Request;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyPastCouponActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mTextViewBack;//返回

    private ImageView mTextViewClose;//关闭

    private LinearLayout mLinearLayoutGoCenter;//去领券中心

    private RecyclerView mRecyclerView;

    /**
     * Empty-state text, made visible only when the response fails its checks.
     */
    private TextView mTextView;

    @Override
    public void initView(View view) {
        mTextViewBack = (ImageView) view.findViewById(R.id.activity_coupon_my_back_past);
        mTextViewClose = (ImageView) view.findViewById(R.id.activity_my_coupon_past_close);
        mLinearLayoutGoCenter = (LinearLayout) view.findViewById(R.id.activity_my_coupon_ll_go_center_past);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.activity_recyclerView_my_past_coupon);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mTextView = (TextView) view.findViewById(R.id.activity_my_past_coupon_none);
        // Called here rather than in doBusiness; the callback uses mRecyclerView and mTextView, so
        // the call must stay after they are assigned.
        couponlist();
    }

    @Override
    public void doBusiness(Context mContext) {
    }

    @Override
    public void resume() {
    }


    @Override
    public void initPresenter() {
    }

    @Override
    public void initListener() {
        super.initListener();
        // The three views share this activity as their listener, and onClick tells them apart by
        // identity.
        mTextViewBack.setOnClickListener(this);
        mTextViewClose.setOnClickListener(this);
        mLinearLayoutGoCenter.setOnClickListener(this);


    }


    @Override
    public int bindLayout() {
        return R.layout.activity_my_past_coupon;
    }

    @Override
    public void destroy() {

    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The branches are independent ifs; any matched click is then reported by
        // trackViewOnClick.
        if (v.equals(mTextViewBack)) {
            finish();
        }
        if (v.equals(mTextViewClose)) {
            mLinearLayoutGoCenter.setVisibility(View.GONE);
        }
        if (v.equals(mLinearLayoutGoCenter)) {
            startActivity(new Intent(getContext(), BazzarCouponActivity.class));
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    public void couponlist() {
        final Map<String, String> params = new HashMap<>();
        // Same parameters as in MyCouponActivity: the stored token, or null if none is stored,
        // plus the company id.
        params.put("ut", OdyApplication.getValueByKey("token", null));
        params.put("companyId", OdyApplication.COMPANYID);
        OkHttpManager.postAsyn(Constants.COUPON_LIST, new OkHttpManager.ResultCallback<CouponBean>() {
            // The body is empty, so a network error leaves the list and the empty text unchanged.
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            public void onFailed(String requestType, String errorMsg) {
                super.onFailed(requestType, errorMsg);
            }

            @Override
            public void onResponse(CouponBean response) {
                // dataList holds expired coupons first and used coupons after them; failecount
                // marks the index where the used ones begin.
                List dataList = new ArrayList();
                int failecount = 0;//已失效优惠券的数量
                // response.code and response.data are both checked before use.
                if (response != null && "0".equals(response.code) && response.data != null) {
                    // For example, 2 expired and 3 used coupons give a dataList of 5 with
                    // failecount 2, so positions 0 to 1 get the outdated icon and 2 to 4 get the
                    // used icon.
                    boolean addCoupon = response.data.expiredCouponList != null && response.data.expiredCouponList.size() > 0;
                    if (addCoupon) {
                        dataList.addAll(response.data.expiredCouponList);//已失效的优惠券
                        failecount = response.data.expiredCouponList.size();
                    }
                    boolean userCoupon = response.data.usedCouponList != null && response.data.usedCouponList.size() > 0;
                    if (userCoupon) {
                        dataList.addAll(response.data.usedCouponList);//已使用的优惠券
                    }
                    // Set even when both lists are null or empty, which gives an adapter with zero
                    // items while the empty text stays hidden.
                    MyPastCouponAdapter myCoupon = new MyPastCouponAdapter(getContext(), dataList, failecount);
                    mRecyclerView.setAdapter(myCoupon);
                } else {
                    // Hides the list entirely and shows the empty text instead.
                    mRecyclerView.setVisibility(View.GONE);
                    mTextView.setVisibility(View.VISIBLE);
                }
            }
        }, params);
    }

    //自定义adapter
    class MyPastCouponAdapter extends RecyclerView.Adapter<MyPastCouponAdapter.PastCouponViewHolder> {
        Context mContext;
        /**
         * Raw List; onBindViewHolder casts each element to Coupon, so every entry taken from the
         * expired and used lists must be a Coupon.
         */
        List mList;
        /**
         * Number of leading entries in mList that are expired; it is the boundary used when
         * choosing each row's icon.
         */
        int failecount = 0;

        public MyPastCouponAdapter(Context mContext, List list, int failecount) {
            this.mContext = mContext;
            mList = list;
            this.failecount = failecount;
        }


        @Override
        public MyPastCouponAdapter.PastCouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MyPastCouponAdapter.PastCouponViewHolder pastCouponViewHolder = new MyPastCouponAdapter.PastCouponViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_bazaar_my_past_coupon, parent, false));
            return pastCouponViewHolder;
        }

        @Override
        public void onBindViewHolder(MyPastCouponAdapter.PastCouponViewHolder holder, int position) {
            Coupon couponListBean = (Coupon) mList.get(position);
            // Plain text here, unlike MyCoupon's HTML price: the currency sign followed by the
            // value formatted by UiUtils.getDoubleForDouble.
            holder.mTextViewPrice.setText("¥" + UiUtils.getDoubleForDouble(couponListBean.getCouponValue()));
            holder.mTextViewCut.setText(couponListBean.getMoneyRule());
            holder.mTextViewTitle.setText(couponListBean.getThemeTitle());
            holder.mTextViewTime.setText(getData(couponListBean.getStartTime()) + "-" + getData(couponListBean.getEndTime()));
            // Positions at or beyond failecount get the used icon and earlier ones get the
            // outdated icon; with failecount 0, every row shows the used icon.
            if (failecount <= position) {
                holder.mImgFailePic.setImageResource(R.drawable.mycoupon_used);

            } else {
                holder.mImgFailePic.setImageResource(R.drawable.mycoupon_outdate);
            }

        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        class PastCouponViewHolder extends RecyclerView.ViewHolder {
            private TextView mTextViewPrice;
            private TextView mTextViewCut;
            private TextView mTextViewTitle;
            private TextView mTextViewTime;
            private TextView mTextViewRange;

            private ImageView mImgFailePic;

            public PastCouponViewHolder(View itemView) {
                super(itemView);
                mTextViewPrice = (TextView) itemView.findViewById(R.id.item_bazaar_my_past_coupon_price);
                mTextViewCut = (TextView) itemView.findViewById(R.id.item_bazaar_my_past_coupon_cut);
                mTextViewTitle = (TextView) itemView.findViewById(R.id.item_bazaar_my_past_coupon_title);
                mTextViewTime = (TextView) itemView.findViewById(R.id.item_bazaar_my_past_coupon_time);
                mTextViewRange = (TextView) itemView.findViewById(R.id.item_bazaar_my_past_coupon_range);
                mImgFailePic = (ImageView) itemView.findViewById(R.id.img_faile_pic);

            }
        }
    }

    /**
     * Same conversion as in MyCouponActivity: epoch milliseconds formatted as yyyy/MM/dd in the
     * device's default time zone, with a fresh formatter on every call.
     */
    private String getData(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        Calendar calendar = Calendar.getInstance();
        long millis = time;
        calendar.setTimeInMillis(millis);
        return sdf.format(calendar.getTime());

    }


}
