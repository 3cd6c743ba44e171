/*
 * A RelativeLayout that inflates the slide-menu layout into itself and places a SlideFragment into
 * the left_slidmenu container. Each of the three constructors goes through init. Before adding,
 * init asks the host activity's fragment manager whether that container already holds a fragment,
 * so one that is already present is not added twice.
 */
package com.garlavio.haihang.bazaar;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.garlavio.haihang.bazaar.classify.SlideFragment;

public class SlideMenuView extends RelativeLayout {
    private Context context;

    public SlideMenuView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public SlideMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SlideMenuView(Context context) {
        super(context);
        init(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    private void init(Context context) {
        this.context = context;
        View rootView = LayoutInflater.from(context).inflate(R.layout.laout_slidemenu, null);
        addView(rootView);
        // The context must be a FragmentActivity, or this cast throws.
        if (((FragmentActivity) context).getSupportFragmentManager().findFragmentById(R.id.left_slidmenu) == null) {
            addFragment(new SlideFragment());
        }
    }

    /**
     * commitAllowingStateLoss lets the add go through even after the activity has saved its state,
     * though such a change can be missing when that state is restored.
     */
    public void addFragment(Fragment fragment) {
        ((FragmentActivity) context).getSupportFragmentManager().beginTransaction().add(R.id.left_slidmenu, fragment).commitAllowingStateLoss();
    }

}
