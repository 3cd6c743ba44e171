/*
 * Hosts an article screen split into three tabs, each a MarketingFragment built for article type
 * 0, 1 or 2 and shown in a pager with an underline indicator. The search box drives shared UI
 * state. Focus shows the cancel button and search icon and hides the texttest label, and typing
 * toggles the clear icon. An IME search action or the cancel button calls toSearch on every
 * fragment. The listeners use views that initView looks up, and the search handlers need the
 * fragment list that doBusiness builds.
 */
package com.garlavio.haihang.bazaar.myhomepager.marketing;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.campusapp.router.annotation.RouterMap;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.views.UnderlineView.RollUnderlineViewPager;
import com.garlavio.p2p.views.viewpager.NoScrollViewPager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

@RouterMap("activity://marketing")
public class MarketingActivity extends BaseActivity implements View.OnClickListener {
    NoScrollViewPager veiewpager_report_forms;
    ImageView img_scoll;
    TextView tv_marketing_pager0, tv_marketing_pager1, tv_marketing_pager2;
    TextView tv_marketing_cancle;
    EditText edit_markrting;
    /**
     * Filled by doBusiness with exactly three MarketingFragment instances. The search handlers
     * cast every entry to MarketingFragment, so only that type may be added.
     */
    List<Fragment> mListFragment;


    ImageView img_markrting_cha, img_finish_icon;
    /**
     * Label shown while the search box is unfocused and empty; it is hidden whenever the box gains
     * focus.
     */
    TextView texttest;
    @Override
    public void initView(View mContentView) {
        veiewpager_report_forms = (NoScrollViewPager) mContentView.findViewById(R.id.veiewpager_report_forms_pager);
        tv_marketing_pager0 = (TextView) mContentView.findViewById(R.id.tv_marketing_pager0);
        tv_marketing_pager1 = (TextView) mContentView.findViewById(R.id.tv_marketing_pager1);
        tv_marketing_pager2 = (TextView) mContentView.findViewById(R.id.tv_marketing_pager2);
        tv_marketing_cancle = (TextView) mContentView.findViewById(R.id.tv_marketing_cancle);
        img_scoll = (ImageView) mContentView.findViewById(R.id.img_scoll);
        edit_markrting = (EditText) mContentView.findViewById(R.id.edit_markrting);
        img_markrting_cha = (ImageView) mContentView.findViewById(R.id.img_markrting_cha);
        img_finish_icon = (ImageView) mContentView.findViewById(R.id.img_finish_icon);
        texttest = (TextView) mContentView.findViewById(R.id.texttest);
        veiewpager_report_forms.setNoScroll(true);

    }

    @Override
    public void initListener() {
        super.initListener();
        img_markrting_cha.setOnClickListener(this);
        img_finish_icon.setOnClickListener(this);
        tv_marketing_cancle.setOnClickListener(this);
        // Gaining focus switches into search mode. Losing focus leaves search mode only when the
        // box is empty, so a typed keyword keeps the cancel button and search icon visible.
        edit_markrting.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    tv_marketing_cancle.setVisibility(View.VISIBLE);
                    texttest.setVisibility(View.GONE);
                    edit_markrting.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.ic_search), null, null, null);

                } else {
                    if (edit_markrting.length() > 0) {
                        return;
                    }
                    tv_marketing_cancle.setVisibility(View.GONE);
                    texttest.setVisibility(View.VISIBLE);
                    // setCompoundDrawables with all nulls removes the search icon that was added
                    // on focus.
                    edit_markrting.setCompoundDrawables(null, null, null, null);

                }
            }
        });
        edit_markrting.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The clear icon uses INVISIBLE rather than GONE, so it keeps its space and the
                // row does not shift as text appears or disappears.
                if (edit_markrting.getText().length() > 0) {
                    img_markrting_cha.setVisibility(View.VISIBLE);
                } else {
                    img_markrting_cha.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        edit_markrting.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView tv, int keyCode, KeyEvent event) {
                 // Despite its name, the second parameter is the IME action id. Only the search
                 // action hides the keyboard and calls toSearch on each tab, which needs
                 // mListFragment to have been built by doBusiness.
                 if (keyCode == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) MarketingActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(edit_markrting.getWindowToken(), 0);
                     for(Fragment mfragment: mListFragment){
                         ((MarketingFragment)mfragment).toSearch();
                     }
                 }
            // Returning false lets the default editor-action handling still run after the search.
            return false;
            }
        });

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int bindLayout() {
        return R.layout.activity_marketing;
    }

    @Override
    public void doBusiness(Context mContext) {
        // The labels are added in tab order 0 to 2 to line up with the fragments created below.
        List<TextView> pagers = new ArrayList<>();
        pagers.add(tv_marketing_pager0);
        pagers.add(tv_marketing_pager1);
        pagers.add(tv_marketing_pager2);

        mListFragment = new ArrayList<Fragment>();
        // Fragment i gets article type i, so tab index and article type always match.
        for (int i = 0; i < 3; i++) {
            MarketingFragment mFragment = new MarketingFragment();
            mFragment.setArticleType(i);
            mListFragment.add(mFragment);
        }

        RollUnderlineViewPager myFragmentPager = new RollUnderlineViewPager(getSupportFragmentManager(), getContext(), veiewpager_report_forms, mListFragment, img_scoll, pagers);
        myFragmentPager.setColor(R.color.border_golden, R.color.textColor3);
        veiewpager_report_forms.setAdapter(myFragmentPager);

    }

    @Override
    public void destroy() {

    }

    @Override
    public void resume() {

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The clear icon only empties the box. Focus and search mode stay, and the resulting
        // onTextChanged call hides the icon again.
        if(view.getId()==R.id.img_markrting_cha){
            edit_markrting.setText("");
        }else if(view.getId()==R.id.img_finish_icon){
            finish();
        }else if(view.getId()==R.id.tv_marketing_cancle){
            // Text is cleared before clearFocus so the focus listener does not return early on a
            // non-empty box. Search mode is then reset by hand, and every tab calls toSearch with
            // the now empty keyword.
            edit_markrting.setText("");
            edit_markrting.clearFocus();
            tv_marketing_cancle.setVisibility(View.GONE);
            texttest.setVisibility(View.VISIBLE);
            edit_markrting.setCompoundDrawables(null,null,null,null);
            InputMethodManager imm = (InputMethodManager) MarketingActivity.this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(edit_markrting.getWindowToken(), 0);
            for(Fragment mfragment: mListFragment){
                ((MarketingFragment)mfragment).toSearch();
            }

        }
        // Every click is reported to Sensors Analytics, including the one that finishes the
        // activity.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private void moveSearchImage(int start, int end) {
        Animation animation = new TranslateAnimation(start, end, 0, 0);
        animation.setFillAfter(true);
        animation.setDuration(500);

        texttest.startAnimation(animation);
    }


}
