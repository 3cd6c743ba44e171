/*
 * Screen listing the user's currently usable coupons. doBusiness calls couponlist, which posts the
 * stored token and company id to the coupon-list endpoint asynchronously. When the reply arrives,
 * onResponse either installs a MyCoupon adapter over canUseCouponList and reveals the scroll view
 * and the past-coupon row, or shows the empty-data text. One shared click handler closes the
 * screen, hides the go-to-center banner, or opens the coupon center or the past-coupon screen, and
 * then reports each click to Sensors Data analytics.
 */
package com.garlavio.haihang.bazaar.myhomepager;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.home.activity.BazzarCouponActivity;
import com.garlavio.p2p.Constants;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.check.coupon.CouponBean;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.utils.UiUtils;
import com.garlavio.p2p.views.FullRecyclerView;
import com.garlavio.p2p.views.odyscorllviews.OdyScrollView;
import com.garlavio.p2p.views.recyclerviewlayoutmanager.FullyLinearLayoutManager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.squareup.okhttp.Request;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCouponActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mTextViewBack;

    private ImageView mImageViewClose;

    private LinearLayout mLinearLayoutGoCenter;

    private FullRecyclerView mRecyclerViewMyCoupon;

    private TextView mTextViewPast;

    private RelativeLayout mRelativeLayoutPast;

    private OdyScrollView mOdyScrllView;

    private TextView mTextViewDataNone;//数据为空

    @Override
    public void initView(View view) {
        // These four lookups go through the view passed in by the base class.
        mLinearLayoutGoCenter = (LinearLayout) view.findViewById(R.id.activity_my_coupon_ll_go_center);
        mTextViewBack = (ImageView) view.findViewById(R.id.activity_coupon_my_back);
        mImageViewClose = (ImageView) view.findViewById(R.id.activity_my_coupon_close);
        mRecyclerViewMyCoupon = (FullRecyclerView) view.findViewById(R.id.activity_recyclerView_my_coupon);
        // A vertical, non-reversed layout manager; it must be set before onResponse attaches an
        // adapter.
        mRecyclerViewMyCoupon.setLayoutManager(new FullyLinearLayoutManager(getContext(), FullyLinearLayoutManager.VERTICAL, false));
        // These lookups use the activity's own findViewById rather than the passed view, so the
        // ids must exist in the activity's attached content.
        mTextViewPast = (TextView) findViewById(R.id.activity_my_coupon_past);
        mRelativeLayoutPast = (RelativeLayout) findViewById(R.id.activity_my_coupon_relativelayout_past);
        mTextViewDataNone = (TextView) findViewById(R.id.activity_my_coupon_data_none);
        mOdyScrllView = (OdyScrollView) findViewById(R.id.activity_my_coupon_odyScrollView);
    }


    @Override
    public void doBusiness(Context mContext) {
        // This only starts the request; the list and the empty-data text change later, when the
        // callback runs.
        couponlist();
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
        // All four views share this activity as their listener, and onClick tells them apart by
        // identity.
        mTextViewBack.setOnClickListener(this);
        mImageViewClose.setOnClickListener(this);
        mTextViewPast.setOnClickListener(this);
        mLinearLayoutGoCenter.setOnClickListener(this);

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_my_coupon;
    }

    @Override
    public void destroy() {

    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The checks are separate ifs, not else-ifs, but a view can match at most one field, so at
        // most one action runs per click.
        if (v.equals(mTextViewBack)) {
            finish();
        }
        if (v.equals(mImageViewClose)) {
            // Only hides the banner; nothing in this class makes it visible again.
            mLinearLayoutGoCenter.setVisibility(View.GONE);
        }
        if (v.equals(mLinearLayoutGoCenter)) {
            startActivity(new Intent(getContext(), BazzarCouponActivity.class));
        }
        if (v.equals(mTextViewPast)) {
            startActivity(new Intent(getContext(), MyPastCouponActivity.class));
        }
        // Runs after whichever branch matched, so analytics records every click, including the one
        // that finishes the activity.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void couponlist() {
        final Map<String, String> params = new HashMap<>();
        // The token is read from app storage with null as the fallback, so when no token is
        // stored, null goes in under "ut".
        params.put("ut", OdyApplication.getValueByKey("token", null));
        params.put("companyId", OdyApplication.COMPANYID);
        OkHttpManager.postAsyn(Constants.COUPON_LIST, new OkHttpManager.ResultCallback<CouponBean>() {

            @Override
            public void onFinish() {
                super.onFinish();
            }

            // The body is empty, so a network error leaves every view as it was: neither the list
            // nor the empty-data text is shown.
            @Override
            public void onError(Request request, Exception e) {
            }


            @Override
            public void onFailed(String requestType, String errorMsg) {
                super.onFailed(requestType, errorMsg);
            }

            @Override
            public void onResponse(CouponBean response) {
                // Each flag is ANDed with the one before, so later flags never dereference a null.
                // For example, code "0" with a non-null but empty canUseCouponList makes
                // couponListSize false and takes the empty-data branch.
                boolean couponBean1 = response != null;
                boolean SUCCESS = couponBean1 && "0".equals(response.code);
                boolean dataBeen = SUCCESS && response.data != null;
                boolean couponListNotNull = dataBeen && response.data.canUseCouponList != null;
                boolean couponListSize = couponListNotNull && response.data.canUseCouponList.size() > 0;
                if (couponListSize) {
                    MyCoupon myCoupon = new MyCoupon(getContext(), response.data.canUseCouponList);
                    mRecyclerViewMyCoupon.setAdapter(myCoupon);
                    mOdyScrllView.setVisibility(View.VISIBLE);
                    mRelativeLayoutPast.setVisibility(View.VISIBLE);
                    mTextViewDataNone.setVisibility(View.GONE);
                } else {
                    mTextViewDataNone.setVisibility(View.VISIBLE);
                    mOdyScrllView.setVisibility(View.GONE);
                }
            }
        }, params);
    }


    //自定义adapter
    class MyCoupon extends RecyclerView.Adapter<MyCoupon.CouponViewHolder> {
        /**
         * Raw List; onBindViewHolder casts each element to
         * CouponBean.DataBean.CanUseCouponListBean, so the list must hold only that type.
         */
        Context mContext;
        List mList;

        public MyCoupon(Context context, List list) {
            mContext = context;
            mList = list;
        }


        @Override
        public MyCoupon.CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The item is inflated against the parent with attachToRoot false, so the parent's
            // layout params apply while RecyclerView attaches the view itself.
            MyCoupon.CouponViewHolder couponViewHolder = new MyCoupon.CouponViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_bazaar_my_coupon, parent, false));
            return couponViewHolder;
        }

        @Override
        public void onBindViewHolder(MyCoupon.CouponViewHolder holder, int position) {
            CouponBean.DataBean.CanUseCouponListBean couponListBean = (CouponBean.DataBean.CanUseCouponListBean) mList.get(position);
            // The price is built as HTML: a white currency sign shrunk by two small tags, followed
            // by couponValue as formatted by UiUtils.getDoubleForDouble.
            holder.mTextViewPrice.setText(Html.fromHtml("<font color='#FFFFFF'><small><small>" + "¥" + "</small></small></font>" + UiUtils.getDoubleForDouble(couponListBean.couponValue)));
            holder.mTextViewCut.setText(couponListBean.moneyRule);
            holder.mTextViewTitle.setText(couponListBean.themeTitle);
            // Shows the validity range as two getData results joined by a hyphen, in the form
            // yyyy/MM/dd-yyyy/MM/dd.
            holder.mTextViewTime.setText(getData(couponListBean.startTime) + "-" + getData(couponListBean.endTime));
        }

        @Override
        public int getItemCount() {
            // The caller only builds this adapter when the list is non-empty, so the count here is
            // at least 1.
            return mList.size();
        }

        class CouponViewHolder extends RecyclerView.ViewHolder {
            private TextView mTextViewPrice;
            private TextView mTextViewCut;
            private TextView mTextViewTitle;
            private TextView mTextViewTime;
            private TextView mTextViewRange;


            public CouponViewHolder(View itemView) {
                super(itemView);
                mTextViewPrice = (TextView) itemView.findViewById(R.id.item_bazaar_my_coupon_price);
                mTextViewCut = (TextView) itemView.findViewById(R.id.item_bazaar_my_coupon_cut);
                mTextViewTitle = (TextView) itemView.findViewById(R.id.item_bazaar_my_coupon_title);
                mTextViewTime = (TextView) itemView.findViewById(R.id.item_bazaar_my_coupon_time);
                mTextViewRange = (TextView) itemView.findViewById(R.id.item_bazaar_my_coupon_range);

            }
        }
    }

    /**
     * Treats time as epoch milliseconds and formats it as yyyy/MM/dd in the device's default time
     * zone, so one timestamp can show as a different day on devices in different zones. A new
     * formatter is created on every call.
     */
    private String getData(long time) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
        Calendar calendar = Calendar.getInstance();
        long millis = time;
        calendar.setTimeInMillis(millis);
        return sdf.format(calendar.getTime());

    }


}
