/*
 * ListView that measures itself tall enough to show every row, for use inside a scrolling parent
 * where a normal ListView shows only one row.
 */
package com.garlavio.p2p.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 嵌套scrollview问题
 * Listview 只显示一行
 */
public class ScrollListView extends ListView {

    public ScrollListView(Context context) {
        super(context);
    }

    public ScrollListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        /* 以最大可用高度的AT_MOST模式测量，使列表展开显示全部条目 */
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The shift keeps the size within the 30 bits that a MeasureSpec leaves below its two mode
        // bits. Scrolling is then left to the parent.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
