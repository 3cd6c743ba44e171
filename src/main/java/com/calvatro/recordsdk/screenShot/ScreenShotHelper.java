/*
 * Captures a view into a JPEG and uploads it with the app key, token and page name. It then hands
 * the view to RecordHelper to collect and upload its view positions. Without a token from the
 * visual connection, the token is sent empty.
 */
package com.calvatro.recordsdk.screenShot;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Base64;
import android.view.View;

import com.calvatro.recordsdk.RecordHelper;
import com.calvatro.recordsdk.utils.Constants;
import com.calvatro.recordsdk.utils.NetworkRequestUtil;
import com.calvatro.recordsdk.utils.ToolUtil;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

/**
 * Sends a picture of the page and where its views are to the visual tracking tool.
 */
public class ScreenShotHelper {
    static final String UPLOAD_IMAGE = "/heimdall-visual/appService/uploadImage.do";
    private static final ScreenShotHelper instance = new ScreenShotHelper();
    private Context context;

    public static ScreenShotHelper getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }

    public void takeShot(Activity activity, View view, HashMap<String, String> ploadImg) {
        takeShot(activity, view, ploadImg, activity.getClass().getName());
    }

    /** className names the page: the activity, or the fragment shown in it (kept for the touch matching). */
    public void takeShot(Activity activity, View view, HashMap<String, String> ploadImg, String className) {
        // A zero-size view is skipped, because Bitmap.createBitmap throws for zero width or
        // height, as before layout.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        // Stores "" when the page is the activity itself, and the fragment's class name otherwise.
        ToolUtil.putValueByKey(ToolUtil.FRGMENTID, className.equals(activity.getClass().getName()) ? "" : className);
        // RGB_565 uses two bytes a pixel and has no alpha. The bitmap is recycled right after
        // compressing, since only the JPEG bytes are needed.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.RGB_565);
        view.draw(new Canvas(bitmap));
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, jpeg);
        bitmap.recycle();
        // The caller's map is filled in here and read later on a worker thread, so it must not be
        // changed after this call.
        ploadImg.put("appKey", ToolUtil.getValueByKey(ToolUtil.APP_KEY, ""));
        ploadImg.put("token", ToolUtil.getValueByKey(ToolUtil.TOKEN, ""));
        ploadImg.put("className", className);
        ploadImg.put("img", Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP));
        NetworkRequestUtil.sendPOSTRequestConnect(Constants.URL + UPLOAD_IMAGE, ploadImg, new NetworkRequestUtil.RequestCallback() {
            @Override
            public void onSuccess(String response) {
            }

            @Override
            public void onError(String message) {
            }
        });
        RecordHelper.getInstance().uploadPagePointInfo(RecordHelper.getInstance().findPagePoint(view, className, ""));
    }
}
