/*
 * Shows one picture full screen and closes on a tap; there is no presenter or other work.
 */
package com.garlavio.p2p.check.orderlist;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.garlavio.p2p.R;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.utils.GlideUtil;

/**
 * A picture of the extra "picUrl" over the whole screen; a tap closes it.
 */
public class ShowImageViewActivity extends BaseActivity {

    @Override
    public int bindLayout() {
        return R.layout.activity_show_image;
    }

    @Override
    public void initView(View view) {
        ImageView image = (ImageView) view.findViewById(R.id.iv_show_image);
        // The image URL comes from the "picUrl" intent extra and is passed as it is to the loader.
        GlideUtil.display(this, image, getIntent().getStringExtra("picUrl"));
        image.setOnClickListener(v -> finish());
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void doBusiness(Context context) {
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
    }
}
