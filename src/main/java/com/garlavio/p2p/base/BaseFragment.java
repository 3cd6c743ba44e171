/*
 * Fragment counterpart of BaseActivity, with the same hook order and net-tag cleanup, and using
 * its static overlay helpers. Overlays need a FrameLayout, so frame() either uses the root when it
 * already is one or wraps the root in a new one. onCreateView then returns that frame instead of
 * the bare root. The hooks run inside onCreateView, so the helpers that call frame() take effect
 * on the attached view only when called from those hooks.
 */
package com.garlavio.p2p.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.garlavio.p2p.R;
import com.garlavio.p2p.okhttputils.OkHttpManager;

/**
 * Base of the fragments. onCreateView: bindLayout → initView → initPresenter → doBusiness. The
 * fragment's requests, tagged getNetTAG(), are cancelled in onDestroy. showTop and initFailed
 * (called while the view is made) lay their views over the fragment's own.
 */
public abstract class BaseFragment extends Fragment implements BaseView {
    protected View mRootView;
    /** Load-failed view (after initFailed) and its text. */
    protected View viewFailed;
    protected TextView tv_faild;

    private FrameLayout mFrame;
    private final Loading mLoading = new Loading();

    public abstract int bindLayout();

    public abstract void initView(View view);

    public abstract void initPresenter();

    public abstract void doBusiness(Context mContext);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reset each time the view is created, so a frame from an earlier view is never reused.
        mFrame = null;
        mRootView = inflater.inflate(bindLayout(), container, false);
        initView(mRootView);
        initPresenter();
        doBusiness(getActivity());
        // If no hook asked for an overlay, the inflated root is returned unchanged.
        return mFrame != null ? mFrame : mRootView;
    }

    /** A frame over the fragment's view for extra views; wraps the view when it is no frame. */
    private FrameLayout frame() {
        if (mFrame == null) {
            if (mRootView instanceof FrameLayout) {
                mFrame = (FrameLayout) mRootView;
            } else {
                mFrame = new FrameLayout(mRootView.getContext());
                if (mRootView.getLayoutParams() != null) {
                    // The wrapper takes over the root's params so the container lays it out as it
                    // would have laid out the root; the root then fills the wrapper.
                    mFrame.setLayoutParams(mRootView.getLayoutParams());
                }
                mFrame.addView(mRootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
        }
        return mFrame;
    }

    @Override
    public void onDestroy() {
        // Done in onDestroy rather than when the view goes away, so pending requests are cancelled
        // only when the fragment itself ends.
        OkHttpManager.cancelRequest(getNetTAG());
        hideLoading();
        super.onDestroy();
    }

    /** The hosting activity (callers hand it to APIs that need an Activity). */
    @Override
    public Activity getContext() {
        return getActivity();
    }

    @Override
    public String getNetTAG() {
        // Same format as BaseActivity's tag, so a fragment and its host activity get different
        // tags and are cancelled separately.
        return getClass().getName() + "@" + Integer.toHexString(hashCode());
    }

    @Override
    public void showLoading() {
        mLoading.show(getActivity());
    }

    @Override
    public void hideLoading() {
        mLoading.hide();
    }

    /** A button over the fragment that scrolls the list back to the top once it has left it. */
    public void showTop(View scrollView) {
        BaseActivity.addTopButton(frame(), scrollView);
    }

    /** Finds (or lays over the fragment) the load-failed view viewFailed and its text tv_faild. */
    protected void initFailed() {
        viewFailed = mRootView.findViewById(R.id.ll_notdataH5);
        if (viewFailed == null) {
            // Inflated against frame() to get its layout params, then added on top of the
            // fragment's view.
            viewFailed = LayoutInflater.from(mRootView.getContext()).inflate(R.layout.layout_load_failed, frame(), false);
            frame().addView(viewFailed);
        }
        tv_faild = (TextView) viewFailed.findViewById(R.id.tv_failds);
        viewFailed.setVisibility(View.GONE);
    }

    /** Shows or hides the load-failed view; what 0: loading failed, 1: no network. */
    protected void showFaileds(boolean show, int what) {
        BaseActivity.showFailed(viewFailed, tv_faild, show, what);
    }
}
