/*
 * A plain Dialog whose whole content is the view passed to its constructor.
 */
package com.garlavio.haihang.bazaar;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class ScreenRecommendDialog extends Dialog {

    public ScreenRecommendDialog(Context context, View.OnClickListener clickListener, View view) {
        super(context);
        setContentView(view);
    }

}
