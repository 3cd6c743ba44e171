/*
 * Stacks an AutoScrollViewPager and a row of dot ImageViews in a FrameLayout. setPages is the hub:
 * it installs an adapter, builds one dot per real page, picks the start item and reapplies auto
 * paging; setEasyData and setLooper both go through it. When looping, the adapter reports
 * Integer.MAX_VALUE pages and the start item sits far into that range. Every position then maps to
 * a real page by position modulo the size, both for the pictures and for the selected dot.
 */
package com.garlavio.p2p.views.slidepager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.garlavio.p2p.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Image banner: a pager of pictures that can turn by itself and loop, with one indicator dot per
 * picture over it. A tap on a picture reports its index.
 */
public class BannerPager extends FrameLayout {

    /** Indicator at the bottom, centred. */
    public static final int GRAVITY_CENTER = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

    /**
     * Called with the real picture index, not the pager position.
     */
    public interface ImageClickLintener {
        void click(int position);
    }

    private final AutoScrollViewPager mPager;
    protected final LinearLayout mDots;
    private int mUnselectedId = R.drawable.shape_banner_normal;
    private int mSelectedId = R.drawable.shape_banner_selected;
    /**
     * Interval in milliseconds handed to the pager when auto paging starts.
     */
    private int mDuring = 2000;
    private boolean mLooper = true;
    /**
     * Last requested auto state, kept so setPages can reapply it after the data changes.
     */
    private boolean mAuto;
    /**
     * Real page count; the modulus for the dots and the guard for auto paging.
     */
    private int mSize;
    private RecyclingPagerAdapter mAdapter;
    private ImageClickLintener mListener;

    public BannerPager(Context context) {
        this(context, null);
    }

    public BannerPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new AutoScrollViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mDots = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, GRAVITY_CENTER);
        lp.bottomMargin = dp(10);
        addView(mDots, lp);
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDots();
            }
        });
    }

    private int dp(int value) {
        // Rounds to the nearest pixel, e.g. 10 dp at density 2.625 gives 26.25 + 0.5, truncated to
        // 26.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setEasyData(ArrayList<BannerBean> list) {
        setPages(new ImageAdapter(list), list.size());
    }

    /** Shows the pages of adapter (size real pages), one dot each, from the first page. */
    protected void setPages(RecyclingPagerAdapter adapter, int size) {
        mAdapter = adapter;
        mSize = size;
        // A single page never loops, so it cannot be swiped or wrapped onto itself.
        adapter.setInfiniteLoop(mLooper && size > 1);
        mDots.removeAllViews();
        for (int i = 0; i < size; i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(dp(3), 0, dp(3), 0);
            mDots.addView(dot);
        }
        mPager.setAdapter(adapter);
        // Starting at size * 1000 leaves room to swipe backward, e.g. size 4 starts at 4000, and
        // 4000 % 4 is 0, the first picture.
        mPager.setCurrentItem(mLooper && size > 1 ? size * 1000 : 0, false);
        updateDots();
        // Restarts or stops the timer to match the new size, e.g. auto on with one page stops it.
        setAuto(mAuto);
    }

    private void updateDots() {
        // Pager position modulo size gives the real page, e.g. position 4006 with 4 pages selects
        // dot 2.
        int current = mSize == 0 ? 0 : mPager.getCurrentItem() % mSize;
        for (int i = 0; i < mDots.getChildCount(); i++) {
            ((ImageView) mDots.getChildAt(i)).setImageResource(i == current ? mSelectedId : mUnselectedId);
        }
    }

    /** Dot drawables for the other pictures and for the one shown. */
    public void setIndicator(int unselectedId, int selectedId) {
        mUnselectedId = unselectedId;
        mSelectedId = selectedId;
        updateDots();
    }

    public void setIndicatorPosition(int gravity, int bottomMargin, int leftMargin, int rightMargin) {
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity);
        lp.bottomMargin = bottomMargin;
        lp.leftMargin = leftMargin;
        lp.rightMargin = rightMargin;
        mDots.setLayoutParams(lp);
    }

    /** Turns automatic paging on or off (a single picture never turns). */
    public void setAuto(boolean auto) {
        mAuto = auto;
        if (auto && mSize > 1) {
            mPager.setInterval(mDuring);
            mPager.startAutoScroll();
        } else {
            mPager.stopAutoScroll();
        }
    }

    /** Milliseconds each picture stays. */
    public void setDuring(int time) {
        mDuring = time;
        mPager.setInterval(time);
    }

    /** Whether the last picture is followed by the first again. */
    public void setLooper(boolean looper) {
        mLooper = looper;
        if (mAdapter != null) {
            // Rebuilds with the same adapter so the loop flag, the dots and the starting item
            // follow the new setting.
            setPages(mAdapter, mSize);
        }
    }

    public void setslideBorderMode(int mode) {
        mPager.setSlideBorderMode(mode);
    }

    public void setslidetouchMode(int mode) {
        mPager.setTouchToParent(mode);
    }

    public void setImageClickListener(ImageClickLintener listener) {
        mListener = listener;
    }

    private class ImageAdapter extends RecyclingPagerAdapter {
        private final List<BannerBean> mList;
        private boolean mLoop;

        ImageAdapter(List<BannerBean> list) {
            mList = list;
        }

        @Override
        public int getCount() {
            // In loop mode the count is Integer.MAX_VALUE so the pager can keep moving forward.
            return mLoop ? Integer.MAX_VALUE : mList.size();
        }

        @Override
        public void setInfiniteLoop(boolean isInfiniteLoop) {
            mLoop = isInfiniteLoop;
            notifyDataSetChanged();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup container) {
            // Reuses a recycled page view when one is given; otherwise it makes a new ImageView.
            ImageView image = convertView != null ? (ImageView) convertView : new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Maps the pager position to a picture, e.g. 4001 with 4 pictures is picture 1; the
            // click listener captures it.
            final int index = position % mList.size();
            Glide.with(getContext()).load(mList.get(index).image).into(image);
            // A new listener is set every time because a recycled view would otherwise report its
            // old index.
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.click(index);
                    }
                }
            });
            return image;
        }
    }
}
