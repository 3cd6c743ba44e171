/*
 * A RelativeLayout tab cell that inflates R.layout.tab_layout when constructed and adds it as its
 * single child. It exposes the label, icon, message text and menu container as public fields for
 * callers to fill. index is a plain stored value with a getter and setter, and colorId can name a
 * color state list for the label.
 */
package com.garlavio.p2p.views.tablayout;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlavio.p2p.R;

public class TabLayout extends RelativeLayout {
    public RelativeLayout mRelativeMeun;
    public TextView tv_tab;
    public ImageView iv_tab;
    public TextView tv_msg;
    private int index;
    //颜色选择器
    private int colorId;


    public void setColorId(int colorId) {
        this.colorId = colorId;
    }

    public TabLayout(Context context) {
        super(context);
        initView(context);
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }


    void initView(Context context) {

        // Inflating with a null parent means the XML root's layout params are not applied before
        // addView wraps the result.
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context).inflate(
                R.layout.tab_layout, null);
        tv_tab = (TextView) layout.findViewById(R.id.tv_tab);
        mRelativeMeun = (RelativeLayout) layout.findViewById(R.id.relative_meun);
        iv_tab = (ImageView) layout.findViewById(R.id.iv_tab);
        tv_msg = (TextView) layout.findViewById(R.id.tv_msg);

        // A colorId of 0 means no color state list, so the label keeps the text color from the
        // layout.
        if (colorId != 0)
            tv_tab.setTextColor(getResources().getColorStateList(colorId));

        addView(layout);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
