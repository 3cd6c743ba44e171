/*
 * Keeps a stack of removed page views and passes one to getView when the pager asks for a page, so
 * subclasses can reuse views. The object the pager tracks for each page is the view itself, which
 * isViewFromObject compares by identity.
 */
package com.garlavio.p2p.views.slidepager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayDeque;

/**
 * PagerAdapter whose pages are plain views: a page taken off the pager is handed back to
 * {@link #getView} as convertView for a later page.
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {

    /**
     * Views removed by destroyItem; poll returns null when the stack is empty, so getView then
     * receives null and must create a view.
     */
    private final ArrayDeque<View> mScrap = new ArrayDeque<>();

    public abstract View getView(int position, View convertView, ViewGroup container);

    /** Whether the pages repeat endlessly (the count then is Integer.MAX_VALUE). */
    public abstract void setInfiniteLoop(boolean isInfiniteLoop);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(position, mScrap.poll(), container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        mScrap.push((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
