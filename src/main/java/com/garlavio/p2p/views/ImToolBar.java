/*
 * Inflates a fixed layout into itself, fills the title and right text from XML attributes, and
 * sets the back area to finish the hosting Activity. The getters expose all three views so a
 * screen can change their text. A listener set on the back view through getRlBigBack replaces the
 * default finish.
 */
package com.garlavio.p2p.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlavio.p2p.R;

/**
 * Title bar: back area (closes the activity unless the screen sets its own listener), title and a
 * right-hand text action. Title and right text come from the attributes imTitle and imRightText.
 */
public class ImToolBar extends RelativeLayout {
    private final View rl_big_back;
    private final TextView tv_name;
    private final TextView tv_right_text;

    public ImToolBar(final Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.views_im_toolbar, this);
        rl_big_back = findViewById(R.id.rl_big_back);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_right_text = (TextView) findViewById(R.id.tv_right_text);
        // Attributes are read once, at construction. A missing attribute yields null, which leaves
        // that TextView empty.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImToolBar);
        tv_name.setText(a.getString(R.styleable.ImToolBar_imTitle));
        tv_right_text.setText(a.getString(R.styleable.ImToolBar_imRightText));
        // The TypedArray is returned to the pool and must not be used after this.
        a.recycle();
        rl_big_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes only when the view was inflated with an Activity context; with any
                // other context, such as a wrapper, the click does nothing.
                if (context instanceof Activity) ((Activity) context).finish();
            }
        });
    }

    public TextView getTvRightText() {
        return tv_right_text;
    }

    public View getRlBigBack() {
        return rl_big_back;
    }

    public TextView getTvName() {
        return tv_name;
    }
}
