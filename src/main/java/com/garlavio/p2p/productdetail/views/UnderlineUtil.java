/*
 * Slides a cursor image under a row of tab labels as a ViewPager changes page, and highlights the
 * label for the selected page. MyOnClickListener ties a label to a page index.
 * MyOnPageChangeListener handles each page selection using the shared fields bmpW, the cursor's
 * current offset, and num, the last selected position, and updates both after every move.
 */
package com.garlavio.p2p.productdetail.views;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlavio.p2p.produtdetail.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * @Description: 绑定下划线滑动动画工具类
 */
public class UnderlineUtil {
    ImageView mCursor;
    List<TextView> tvliList;
    Activity mContext;
    ViewPager mPager;

    public UnderlineUtil(ViewPager mPager, Activity mContext, ImageView mCursor
            , List<TextView> tvliList) {
        this.mPager = mPager;
        this.mContext = mContext;
        this.mCursor = mCursor;
        this.tvliList = tvliList;
    }

    public class MyOnClickListener implements View.OnClickListener {
        private int index = 0;

        public MyOnClickListener(int i) {
            index = i;
        }

        @SensorsDataInstrumented
        @Override
        public void onClick(View v) {
            mPager.setCurrentItem(index);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    /**
     * Zero means the offset has not been read yet, so the next selection takes it from
     * mCursor.getLeft(); after that it holds the cursor's last target offset.
     */
    int bmpW = 0;
    int num;

    /**
     * This is a color resource id, resolved through getResources().getColor, so setColor must be
     * given an id as well.
     */
    int color_2 = R.color.color_title;

    /**
     * 选中色值
     */
    public void setColor(int color) {
        this.color_2 = color;
    }

    public void textColor() {
        for (int i = 0; i < tvliList.size(); i++) {
            tvliList.get(i).setTextColor(mContext.getResources().getColor(R.color.textColor3));
        }
    }

    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            Animation animation = null;
            textColor();
            int one = 0;
            if (bmpW == 0) {
                bmpW = mCursor.getLeft();
            }
            // With a cursor width of 100, a left of 0 and num 0, selecting page 2 gives one = 0 +
            // 100 * 2 = 200; selecting page 1 next gives 200 - 100 = 100.
            if (num > position) {
                one = bmpW - mCursor.getWidth() * (num - position);
            } else {
                one = bmpW + mCursor.getWidth() * (position - num);
            }
            // Both ends are measured relative to getLeft(), which the animation does not change,
            // so the cursor slides from its last shown offset to the new one.
            animation = new TranslateAnimation(bmpW - mCursor.getLeft(), one - mCursor.getLeft(), 0f, 0f);
            tvliList.get(position).setTextColor(mContext.getResources().getColor(color_2));

            animation.setFillAfter(true);// True:图片停在动画结束位置
            animation.setDuration(300);
            mCursor.startAnimation(animation);
            num = position;
            bmpW = one;
            Log.d("onPageSelected", "......" + bmpW + "......" + one);
        }
    }
}
