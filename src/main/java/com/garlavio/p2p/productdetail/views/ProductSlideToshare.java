/*
 * Bottom popup that shows a three-column grid of share items, built from a fixed list of five
 * image address strings and fed to a ShareAdapter that reports item taps back to this window. The
 * constructor inflates the layout and sets the window's size, focus, animation and translucent
 * background. It then calls init, which looks up the views and fills lists, before bindEvent hands
 * that same list to the adapter, so the two calls must stay in that order. Clicks on the close
 * image or on text_idiss dismiss the window, and a click on text_otheradress swaps it for an
 * address picker popup.
 */
package com.garlavio.p2p.productdetail.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garlavio.p2p.productdetail.productdetail.adapter.ShareAdapter;
import com.garlavio.p2p.produtdetail.R;
import com.garlavio.p2p.views.selectaddress.RequestAddressBean;
import com.garlavio.p2p.views.selectaddress.SeclectAddressPopupWindow;
import com.garlavio.p2p.views.selectaddress.selectAddressListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

/**
 * @Description:分享view
 */
public class ProductSlideToshare extends PopupWindow implements View.OnClickListener, PopupWindow.OnDismissListener, ShareAdapter.SharCallBack {
    Activity context;
    /**
     * Final and shared by reference: init adds to it after it is created, and bindEvent passes
     * this same instance to the adapter.
     */
    final ArrayList<String> lists = new ArrayList<>();
    RecyclerView share_gridview;
    ImageView img_close;
    TextView text_idiss;
    private View popupView;
    private ShareAdapter shareAdapter;


    public ProductSlideToshare(Activity context) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        popupView = inflater.inflate(R.layout.produtdetail_share_layout, null);
        setContentView(popupView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        // Focusable so the popup window receives key input, such as back, while it is shown.
        setFocusable(true);
        //进退场动画
        setAnimationStyle(R.style.AnimBottom);
        // 实例化一个ColorDrawable颜色为半透明
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        // init must run first, because bindEvent reads share_gridview and lists, and init fills
        // both.
        init();
        bindEvent(lists);
    }

    private void init() {
        share_gridview = popupView.findViewById(R.id.share_gridview);
        img_close = (ImageView) popupView.findViewById(R.id.img_close);
        img_close.setOnClickListener(this);
        text_idiss = (TextView) popupView.findViewById(R.id.text_idiss);
        text_idiss.setOnClickListener(this);
        // Five entries, three of them the same string; the array order becomes the grid order.
        String[] string = new String[]{"http://img10.360buyimg.com/n1/jfs/t910/142/160555319/141007/57405505/550651efN146a6b23.jpg", "http://pic30.nipic.com/20130626/8174275_085522448172_2.jpg",
                "http://img10.360buyimg.com/n1/jfs/t910/142/160555319/141007/57405505/550651efN146a6b23.jpg",
                "http://pic15.nipic.com/20110722/2912365_092519919000_2.jpg",
                "http://img10.360buyimg.com/n1/jfs/t910/142/160555319/141007/57405505/550651efN146a6b23.jpg"};
        for (String url : string) {
            lists.add(url);
        }
    }

    private void bindEvent(ArrayList<String> list) {
        if (popupView != null) {
            shareAdapter = new ShareAdapter(context, list);
            shareAdapter.setSharCallBack(this);
            share_gridview.setAdapter(shareAdapter);

            // Three columns, so the five entries lay out as a row of three and then a row of two.
            share_gridview.setLayoutManager(new GridLayoutManager(context, 3));
            shareAdapter.notifyDataSetChanged();
        }

    }


    @Override
    public void onDismiss() {

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (view.getId() == R.id.text_otheradress) {
            choosecenter();
        } else if (view.getId() == R.id.img_close) {
            dismiss();
        } else if (view.getId() == R.id.text_idiss) {
            dismiss();
        }
        // Runs after the branch for every click, including clicks on views that match none of the
        // ids here.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Closes this share popup first, then shows the address picker anchored through popupView at
     * the bottom center with zero offsets.
     */
    private void choosecenter() {
        dismiss();
        final SeclectAddressPopupWindow seclectAddressPopupWindow = new SeclectAddressPopupWindow(context);
        seclectAddressPopupWindow.showAtLocation(popupView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        seclectAddressPopupWindow.setSelectAddressListener(new selectAddressListener() {
            @Override
            public void getAddress(RequestAddressBean.Data provinceData, RequestAddressBean.Data cityData, RequestAddressBean.Data areaData) {


            }


        });
    }


    @Override
    public void itmeonclik(int postion) {

    }
}
