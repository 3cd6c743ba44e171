/*
 * StepsActivity subclasses BaseActivity and records each hook as it is called. One lifecycle
 * therefore shows the order the base class follows: layout, views, presenter, listeners, business,
 * and resume on start, with destroy last on teardown. The test also toggles the base class's
 * load-failed view with showFailed and checks its visibility and network message.
 */
package com.garlavio.p2p.base;

import android.content.Context;
import android.view.View;

import com.garlavio.p2p.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** A screen runs its steps in the project's order and can lay the load-failed view over itself. */
@RunWith(RobolectricTestRunner.class)
@Config(application = OdyApplication.class)
public class BaseActivityTest {

    public static class StepsActivity extends BaseActivity {
        /**
         * Filled in call order, and read both after setup and after destroy.
         */
        final List<String> steps = new ArrayList<>();

        @Override
        public int bindLayout() {
            steps.add("bindLayout");
            // Returns an existing layout from the same module so the base class has one to show.
            return R.layout.activity_web;
        }

        @Override
        public void initView(View view) {
            steps.add("initView");
            // initFailed runs while the views are set up. Afterwards the failed view starts
            // hidden, as the first visibility assertion checks.
            initFailed();
        }

        @Override
        public void initPresenter() {
            steps.add("initPresenter");
        }

        @Override
        protected void initListener() {
            steps.add("initListener");
        }

        @Override
        public void doBusiness(Context mContext) {
            steps.add("doBusiness");
        }

        @Override
        public void resume() {
            steps.add("resume");
        }

        @Override
        public void destroy() {
            steps.add("destroy");
        }
    }

    @Test
    public void runsItsStepsAndShowsTheFailedView() {
        ActivityController<StepsActivity> controller = Robolectric.buildActivity(StepsActivity.class).setup();
        StepsActivity activity = controller.get();
        assertEquals("[bindLayout, initView, initPresenter, initListener, doBusiness, resume]", activity.steps.toString());

        assertEquals(View.GONE, activity.ll_notdataH5.getVisibility());
        // showFailed(true, 1) shows the view with the network text, and showFailed(false, 0) hides
        // it again.
        activity.showFailed(true, 1);
        assertEquals(View.VISIBLE, activity.ll_notdataH5.getVisibility());
        assertEquals("网络抽风了，请检查后重试~", activity.tv_faild.getText().toString());
        activity.showFailed(false, 0);
        assertEquals(View.GONE, activity.ll_notdataH5.getVisibility());

        // Passes through pause and stop before destroy so the lifecycle runs in order. The last
        // recorded step must then be destroy.
        controller.pause().stop().destroy();
        assertEquals("destroy", activity.steps.get(activity.steps.size() - 1));
    }
}
