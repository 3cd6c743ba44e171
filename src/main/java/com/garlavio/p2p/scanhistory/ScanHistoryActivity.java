/*
 * Hosts a DsHistoryFragment in fl_scan_history, which is added in doBusiness, and drives it from
 * the title bar. The right text toggles an edit state that is passed to the fragment with
 * setEditStatus and that also shows or hides the delete button. A click on that button calls the
 * fragment's delete.
 */
package com.garlavio.p2p.scanhistory;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.myhomepager.collect.DsHistoryFragment;
import com.garlavio.p2p.R;
import com.garlavio.p2p.base.BaseActivity;

/**
 * Browsing history on its own screen: the history page of the favourites screen
 * (DsHistoryFragment) with its edit toggle and delete button.
 */
public class ScanHistoryActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Assigned in doBusiness; both the edit click and the delete click use it.
     */
    private DsHistoryFragment fragment;
    private TextView tv_right, tv_delete;
    /**
     * Starts false, so the first click on the right text enters editing, shows the finish text and
     * makes the delete button visible.
     */
    private boolean editing;

    @Override
    public int bindLayout() {
        return R.layout.activity_scan_history;
    }

    @Override
    public void initView(View view) {
        tv_title = (TextView) view.findViewById(R.id.tv_name);
        tv_title.setText(R.string.browse_history);
        tv_right = (TextView) view.findViewById(R.id.tv_right_text);
        tv_delete = (TextView) view.findViewById(R.id.tv_history_delete);
        view.findViewById(R.id.rl_big_back).setOnClickListener(this);
        tv_right.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void doBusiness(Context mContext) {
        fragment = new DsHistoryFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_scan_history, fragment).commit();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_big_back) {
            finish();
        } else if (v.getId() == R.id.tv_right_text) {
            editing = !editing;
            tv_right.setText(editing ? R.string.finish_edit : R.string.edit);
            tv_delete.setVisibility(editing ? View.VISIBLE : View.GONE);
            // The fragment receives the same state as the button and the label, so all three stay
            // in step.
            fragment.setEditStatus(editing);
        } else if (v.getId() == R.id.tv_history_delete) {
            fragment.delete();
        }
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
    }
}
