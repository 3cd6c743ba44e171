/*
 * Hosts three tabs in a NoScrollViewPager: two DsCollectionFragment pages of types 0 and 1, then a
 * DsHistoryFragment as the last page. The right-hand text toggles edit mode, which relabels that
 * text, shows the delete text and pushes the mode to all three pages. Delete on a collection tab
 * takes the selected ids from that tab's adapter and sends them to the presenter with a type code.
 * On the history tab it calls that fragment's own delete. refsh, called through the
 * DsCollectionView interface, reloads the tab currently shown.
 */
package com.garlavio.haihang.bazaar.myhomepager.collect;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.shoucang.MyShouCangListBean;
import com.garlavio.p2p.views.UnderlineView.RollUnderlineViewPager;
import com.garlavio.p2p.views.viewpager.NoScrollViewPager;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class DsCollectionActivity extends BaseActivity implements View.OnClickListener,DsCollectionView {
    /**
     * The history page, always the last pager entry. Locals named fragment in doBusiness and
     * onClick hide this field, which is why the field is reached as this.fragment there.
     */
    protected DsHistoryFragment fragment;
    DsCollectionPressenter mPressenter;
    List<Fragment> mListFragment;
    TextView tv_like_right;
    TextView tv_like_delete;
    TextView txt_likeprodut;
    TextView txt_shop;
    TextView txt_history;
    ImageView img_back;
    ImageView img_liner;
    NoScrollViewPager viewpager_ds_collection;
    /**
     * True while edit mode is on; it starts off.
     */
    boolean flage=false;
    @Override
    public int bindLayout() {
        return R.layout.activity_ds_collection;
    }

    @Override
    public void initPresenter() {
        mPressenter=new DsCollectionImrp(this);
    }

    @Override
    public void initView(View mRootView) {
        tv_like_right=mRootView.findViewById(R.id.tv_like_right);
        tv_like_delete=mRootView.findViewById(R.id.tv_like_delete);
        txt_likeprodut=mRootView.findViewById(R.id.txt_likeprodut);
        txt_shop=mRootView.findViewById(R.id.txt_shop);
        txt_history=mRootView.findViewById(R.id.txt_history);
        img_back=mRootView.findViewById(R.id.img_back);
        img_liner=mRootView.findViewById(R.id.img_liner);
        viewpager_ds_collection=mRootView.findViewById(R.id.viewpager_ds_collection);
    }

    @Override
    public void initListener() {
        super.initListener();
        img_back.setOnClickListener(this);
        tv_like_right.setOnClickListener(this);
        tv_like_delete.setOnClickListener(this);
    }

    @Override
    public void doBusiness(Context mContext) {
        tv_like_right.setText("编辑");
        tv_like_right.setVisibility(View.VISIBLE);
        // Tab titles in page order. The third title belongs to the history page.
        List<TextView> list=new ArrayList<>();
        list.add(txt_likeprodut);
        list.add(txt_shop);
        list.add(txt_history);
        fragment=new DsHistoryFragment();
        mListFragment=new ArrayList<>();
        // Runs list.size()-1 = 2 times, creating types 0 and 1. The history page is added after
        // the loop, so it ends up as the third page.
        for (int i = 0; i < list.size()-1; i++) {
             DsCollectionFragment fragment=new DsCollectionFragment();
             fragment.setType(i);
             mListFragment.add(fragment);
        }
        mListFragment.add(fragment);
        // Receives the pages and the titles as two lists of three in matching order, along with
        // img_liner and the pager.
        RollUnderlineViewPager pager=new RollUnderlineViewPager(getSupportFragmentManager(),getContext(),viewpager_ds_collection, mListFragment, img_liner, list);
        pager.setColor(R.color.border_golden,R.color.textColor3);
        viewpager_ds_collection.setAdapter(pager);

    }

    @Override
    public void destroy() {
    }

    @Override
    public void resume() {

    }

    private void changEdit(){
        // Flips flage and sets the label and the delete text's visibility to match the new state.
        if(flage){
            flage=false;
            tv_like_right.setText("编辑");
            tv_like_delete.setVisibility(View.GONE);
        }else{
            flage=true;
            tv_like_right.setText("完成");
            tv_like_delete.setVisibility(View.VISIBLE);
        }
        // Every entry except the last is a DsCollectionFragment, so the cast holds. The last entry
        // is handled separately below.
        for (int i = 0; i < mListFragment.size()-1; i++) {
            DsCollectionFragment fragment=(DsCollectionFragment)mListFragment.get(i);
            fragment.setEditStatus(flage);
        }
        // fragment here is the field, meaning the history page, because the loop variable is out
        // of scope.
        fragment.setEditStatus(flage);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_like_right:
                changEdit();
                break;
            case R.id.tv_like_delete:
                 // Stays empty if the tab's adapter has not been created yet, and the length check
                 // below then skips the request.
                 String id="";
                if(mListFragment.get(viewpager_ds_collection.getCurrentItem()) instanceof DsCollectionFragment){
                    int type=0;
                    DsCollectionFragment fragment=(DsCollectionFragment)mListFragment.get(viewpager_ds_collection.getCurrentItem());
                    // The type 0 tab reads adapter and sends code 1. The other collection tab
                    // reads articleAdapter and sends code 5.
                    if(fragment.getType()==0){
                        type=1;
                        if (fragment.adapter != null) {
                            id = fragment.adapter.getSelectId();
                        }
                    }else{
                        type=5;
                        if (fragment.articleAdapter != null) {
                            id = fragment.articleAdapter.getSelectId();
                        }
                    }
                    // With nothing selected, no delete request is sent.
                    if(id.length()>0){
                        mPressenter.del(id,type);
                    }
                }else{
                    // The history page handles its own deletion.
                    this.fragment.delete();
                }
                break;

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void likeproct(MyShouCangListBean bean) {

    }

    @Override
    public void actileList(CollectionArticleListBean bean) {

    }

    @Override
    public void refsh() {
        // Casts the page currently shown to DsCollectionFragment and reloads it.
        DsCollectionFragment fragment=(DsCollectionFragment)mListFragment.get(viewpager_ds_collection.getCurrentItem());
        fragment.refsh();
    }

}
