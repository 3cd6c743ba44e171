package com.calvatro.recordsdk;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.calvatro.recordsdk.utils.ToolUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testsupport.ShopTest;

import static org.robolectric.Shadows.shadowOf;

/** The record SDK's touch tracking: a touched view that the page's tracking config names keeps its event id. */
@RunWith(RobolectricTestRunner.class)
public class TouchTrackTest extends ShopTest {

    @Test
    public void theTouchedViewIsMatchedAfterTheEventIsReused() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().visible().get();
        ODYWindow window = new ODYWindow(activity);
        View button = new View(activity);
        button.setId(4242);
        window.addView(button, new FrameLayout.LayoutParams(200, 200));
        activity.setContentView(window);
        shadowOf(Looper.getMainLooper()).idle();
        // the config names a view by its id and its place in the page's view tree
        JSONArray ids = new JSONArray();
        for (int i = 0; i < 50; i++) {
            ids.put("4242_" + i + "#E7");
        }
        JSONObject page = new JSONObject().put("className", Activity.class.getName()).put("ids", ids);
        ToolUtil.putValueByKey("pagePointInfo", new JSONObject().put("data", new JSONArray().put(page)).toString());

        int[] at = new int[2];
        button.getLocationOnScreen(at);
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at[0] + 100, at[1] + 100, 0);
        window.dispatchTouchEvent(down);
        // once dispatched, the framework recycles the event and hands it out again for the next one
        down.recycle();
        MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, -50, -50, 0);
        waitFor(() -> "E7".equals(ToolUtil.getValueByKey("event_id", "")));
    }
}
