/*
 * Adapter that serves a fixed list of fragments to a ViewPager and also wires that pager's row of
 * titles. The constructor attaches click listeners that select pages, plus a page change listener
 * that moves the underline while scrolling and recolours the titles on selection. The title
 * colours stay 0 until setColor resolves them, and setColor also paints the current page at once.
 * The titles and fragments lists line up by index.
 */
package com.garlavio.p2p.views.UnderlineView;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Fragment pages with a row of titles above them: title i opens page i, the selected title takes
 * the selected colour and the underline image slides under it as the pages scroll.
 */
public class RollUnderlineViewPager extends FragmentPagerAdapter {

    private final Context mContext;
    private final ViewPager mViewPager;
    private final List<Fragment> mFragments;
    private final ImageView mUnderline;
    private final List<TextView> mTitles;
    /**
     * These are resolved colour ints, not resource ids, and both stay 0 until setColor runs.
     */
    private int mSelectedColor, mNormalColor;

    public RollUnderlineViewPager(FragmentManager fm, Context context, ViewPager viewPager,
                                  List<Fragment> fragments, ImageView underline, List<TextView> titles) {
        super(fm);
        mContext = context;
        mViewPager = viewPager;
        mFragments = fragments;
        mUnderline = underline;
        mTitles = titles;
        // Each listener captures i in a final local so that it keeps its own page index.
        for (int i = 0; i < titles.size(); i++) {
            final int page = i;
            titles.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewPager.setCurrentItem(page);
                }
            });
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                // position + offset is a fractional page, e.g. 1 + 0.5 = 1.5 when halfway from
                // page 1 to page 2.
                moveUnderline(position + offset);
            }

            @Override
            public void onPageSelected(int position) {
                colorTitles(position);
            }
        });
    }

    /** Colour resources for the selected title and the others. */
    public void setColor(int selectedColorRes, int normalColorRes) {
        mSelectedColor = ContextCompat.getColor(mContext, selectedColorRes);
        mNormalColor = ContextCompat.getColor(mContext, normalColorRes);
        // Recolours right away, because onPageSelected only fires on a later change of page.
        colorTitles(mViewPager.getCurrentItem());
    }

    private void colorTitles(int selected) {
        for (int i = 0; i < mTitles.size(); i++) {
            mTitles.get(i).setTextColor(i == selected ? mSelectedColor : mNormalColor);
        }
    }

    /** The titles share the underline's row evenly, so page p puts the underline p widths in. */
    private void moveUnderline(float page) {
        View row = (View) mUnderline.getParent();
        // Skips when the underline has no parent or there are no titles, which also avoids
        // dividing by zero.
        if (row != null && !mTitles.isEmpty()) {
            // Example: with a row 900 px wide, 3 titles and page 1.5, the offset is 1.5 * 900 / 3
            // = 450 px.
            mUnderline.setTranslationX(page * row.getWidth() / mTitles.size());
        }
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
