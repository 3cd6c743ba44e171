/*
 * A full-screen popup window whose content is inflated from the photo-is-generating layout. The
 * constructor stores the context, sets the inflated view as content, and makes the window match
 * its parent in both width and height.
 */
package welsalor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.calvatro.sharesdksharedemo.R;

public class PhotoGeneratePopwindow extends PopupWindow {

    private Context context;

    public PhotoGeneratePopwindow(Context context) {
        this.context=context;
        // 引入窗口配置文件
        View view = LayoutInflater.from(context).inflate(R.layout.popwindow_photo_is_generating, null);
        this.setContentView(view);
        // 设置弹出窗体的宽和高
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }

}
