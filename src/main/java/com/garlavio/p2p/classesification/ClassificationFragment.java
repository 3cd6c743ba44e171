/*
 * Shows a two-pane category browser: a left list of top-level categories and a right list of
 * subcategories for the selected one. initView creates the presenter, and doBusiness uses it to
 * fetch the first level, so initView must run first. The presenter calls back into
 * getCategoryListByNet, which builds FirstClassAdapter and asks for the children of the first
 * category. getCategoryList2ByNet then fills the right list. A click on a top-level row highlights
 * it, fetches its children and scrolls it to the top, using the move and mIndex fields that
 * moveToPosition shares with RecyclerViewListener.
 */
package com.garlavio.p2p.classesification;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garlavio.p2p.base.BaseFragment;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.classesification.Bean.Category;
import com.garlavio.p2p.classesification.Bean.SecCategoryBean;
import com.garlavio.p2p.eventbus.EventMessage;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.MessageUtil;
import com.garlavio.p2p.utils.ToastUtils;
import com.garlavio.p2p.utils.UiUtils;
import com.garlavio.p2p.views.recyclerviewlayoutmanager.OdyRecyclerView;
import com.garlavio.p2p.views.tablayout.CirTextView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ClassificationFragment extends BaseFragment implements ClassificationView, View.OnClickListener, FirstClassAdapter.FirstBack, SecondClassAdapter.secondCallBack {
    /**
     * Layout manager of the first-level list. moveToPosition and the scroll listener read the
     * visible range from it. It is attached to mSuperLv only when getCategoryListByNet first
     * builds the adapter.
     */
    LinearLayoutManager mLinearLayoutManager;
    ClassificationPresent pclassfoction;
    private LinearLayout layoutTextView;
    private RecyclerView mSuperLv;
    private OdyRecyclerView mSList;
    private TextView et_search;
    private ImageView mImgHomeMore;
    /**
     * Tab titles for the strip built by initclik. Each index becomes that tab's view id, and
     * inittype switches on indexes 0 to 4, so it expects exactly five entries.
     */
    private String[] title = {"品牌", "分类", "年龄", "时尚", "特惠"};
    /**
     * One container per tab. Child 0 is the title TextView and child 1 is the underline bar;
     * getthisTitle and inittype rely on that order.
     */
    List<RelativeLayout> allRelativeLayout = new ArrayList<>();
    /**
     * Set when the target row lies below the visible range, so a plain scrollToPosition cannot
     * bring it to the top; RecyclerViewListener clears it and finishes the scroll.
     */
    private boolean move = false;
    LinearLayout ll_notdataH5;
    CirTextView mTvMsg;
    TextView tv_faild;
    private FirstClassAdapter firstAdapter;
    private int mIndex = 0;
    public SecondClassAdapter mSecondAdapter;
    private View view;
    private View headerView;
    private LinearLayout ll_search;
    public LinearLayout fl_serch;
    /**
     * When false, initView gives the subcategory list the app background. The value is also handed
     * to each SecondClassAdapter.
     */
    boolean hidTreeTheameToThree = true;
    int themeDefaultImage = OdyApplication.resPlaceHolder;
    /**
     * A resource id. It is applied as the background resource of ll_part in the hidenthree scheme
     * and passed as the check color to FirstClassAdapter.
     */
    int themeColor = R.color.system_primary;

    public void setHidTreeTheameToThree(boolean hidTreeTheameToThree) {
        this.hidTreeTheameToThree = hidTreeTheameToThree;
    }

    public int getThemeDefaultImage() {
        return themeDefaultImage;
    }

    public void setThemeDefaultImage(int themeDefaultImage) {
        this.themeDefaultImage = themeDefaultImage;
    }

    public boolean isHidenthree() {
        return hidenthree;
    }

    public void setHidenthree(boolean hidenthree) {
        this.hidenthree = hidenthree;
    }

    /**
     * Selects the alternate scheme. doBusiness then recolors the panes and hides the search bar,
     * and lodingError never shows the error panel.
     */
    boolean hidenthree = false;
    LinearLayout ll_part;
    LinearLayout line_data;

    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
    }

    /**
     * Brings row n to the top of the first-level list. For example, with rows 3 to 8 visible and n
     * = 5, child 5 - 3 = 2 is on screen, so scrolling by its top offset aligns it. With n = 12,
     * scrollToPosition only brings the row in at the bottom, so move is set for the listener to
     * finish the job.
     */
    private void moveToPosition(int n) {
        int firstItem = mLinearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = mLinearLayoutManager.findLastVisibleItemPosition();
        mIndex = n;
        if (n <= firstItem) {
            //当要置顶的项在当前显示的第一个项的前面时
            mSuperLv.scrollToPosition(n);
        } else if (n <= lastItem) {
            //当要置顶的项已经在屏幕上显示时
            int top = mSuperLv.getChildAt(n - firstItem).getTop();
            mSuperLv.scrollBy(0, top);
        } else {
            //当要置顶的项在当前显示的最后一项的后面时
            mSuperLv.scrollToPosition(n);
            //这里这个变量是用在RecyclerView滚动监听里面的
            move = true;
        }
    }

    /**
     * Builds the tab strip. Each tab is a fifth of the screen wide and holds a bold title plus a
     * 4-pixel underline that starts hidden. Tab ids are 0 to 4, and the fragment is each tab's
     * click listener.
     */
    private void initclik() {
        for (int i = 0; i < title.length; i++) {
            RelativeLayout relativeLayout = new RelativeLayout(getContext());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            TextView view = new TextView(getContext());
            view.setText(title[i]);
            view.setTextSize(15);
            view.getPaint().setFakeBoldText(true);
            relativeLayout.setId(i);
            RelativeLayout relativeLayout2 = new RelativeLayout(getContext());
            relativeLayout2.setBackgroundColor(getContext().getResources().getColor(R.color.red));
            relativeLayout2.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(getWidth(), 4);
            params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            relativeLayout.addView(view, params);
            relativeLayout.addView(relativeLayout2, params2);
            allRelativeLayout.add(relativeLayout);
            RadioGroup.LayoutParams params1 = new RadioGroup.LayoutParams(getWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
            layoutTextView.addView(relativeLayout, params1);
            relativeLayout.setOnClickListener(this);
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.classesofocation_fragment_classesofocation;
    }

    @Override
    public void initPresenter() {
    }

    /**
     * Tab width, for example 1080 / 5 = 216 pixels. Integer division drops any remainder.
     */
    public int getWidth() {
        return getScreenWidth() / 5;
    }

    public int getScreenWidth() {
        // Goes through getActivity(), so it needs the fragment to be attached.
        return getActivity().getWindowManager().getDefaultDisplay().getWidth();
    }

    public void onResume() {
        // Redraws the subcategory rows when the fragment comes back into view. This is skipped
        // when there is no adapter or it is empty.
        if (mSecondAdapter != null && mSecondAdapter.getItemCount() > 0) {
            mSecondAdapter.notifyDataSetChanged();
        }
        super.onResume();
    }

    @Override
    public void initView(View view) {
        tv_faild = (TextView) view.findViewById(R.id.tv_failds);
        mTvMsg = (CirTextView) view.findViewById(R.id.tv_msg);
        mImgHomeMore = (ImageView) view.findViewById(R.id.img_home_more);
        ll_notdataH5 = (LinearLayout) view.findViewById(R.id.ll_notdataH5);
        line_data = (LinearLayout) view.findViewById(R.id.line_data);
        mSuperLv = (RecyclerView) view.findViewById(R.id.pList);
        mSList = (OdyRecyclerView) view.findViewById(R.id.sList);
        if (!hidTreeTheameToThree) {
            mSList.setBackgroundResource(R.color.app_background);
        }
        layoutTextView = (LinearLayout) view.findViewById(R.id.layoutTextView);
        ll_search = (LinearLayout) view.findViewById(R.id.ll_search);
        // The tab strip stays hidden; initclik is not what fills the visible UI.
        layoutTextView.setVisibility(View.GONE);
        pclassfoction = new ClassificationPresentImpl(this);
        et_search = ((TextView) view.findViewById(R.id.et_search));
        ll_part = (LinearLayout) view.findViewById(R.id.ll_part);
        fl_serch = (LinearLayout) view.findViewById(R.id.fl_serch);
        ll_search.setOnClickListener(this);
        mImgHomeMore.setOnClickListener(this);
        mLinearLayoutManager = new LinearLayoutManager(getContext());
    }

    @Override
    public void doBusiness(Context mContext) {
        // Paired with the unregister in onDestroyView; registering twice without that would throw
        // in EventBus.
        EventBus.getDefault().register(this);
        // The hint comes from the stored "searchword" value and falls back to an empty string.
        et_search.setHint(OdyApplication.getValueByKey("searchword", ""));
        pclassfoction.getCategoryListByNet();
        ll_notdataH5.setOnClickListener(this);
        if (hidenthree) {
            ll_part.setBackgroundResource(themeColor);
            mSList.setBackgroundColor(getResources().getColor(R.color.lucency_bg));
            mSuperLv.setBackgroundColor(getResources().getColor(R.color.des_firstbg));
            fl_serch.setVisibility(View.GONE);
        }
        showTop(mSList);
        UiUtils.setCareNum(OdyApplication.getMesageCount(), mTvMsg);
    }


    @Override
    public void getCategoryListByNet(Category categoryBean) {
        // -1 takes the success branch of lodingError: the error panel is hidden and the search bar
        // and data panes are shown.
        lodingError(-1);
        // The first response builds the adapter, attaches it and requests the level-"2" children
        // of category 0. get(0) cannot fail here, because the presenter forwards only non-empty
        // lists. Later responses only swap the data, without requesting children again.
        if (firstAdapter == null) {
            firstAdapter = new FirstClassAdapter(categoryBean.data.categorys, getActivity());
            firstAdapter.setHidenthree(hidenthree);
            firstAdapter.setCheckColor(themeColor);
            firstAdapter.setFirstBack(this);
            pclassfoction.getCategoryList2ByNet(categoryBean.data.categorys.get(0).categoryId, "2");
            mSuperLv.setLayoutManager(mLinearLayoutManager);
            mSuperLv.setAdapter(firstAdapter);
        } else {
            firstAdapter.setDatas(categoryBean.data.categorys);
        }
        mSuperLv.addOnScrollListener(new RecyclerViewListener());
    }

    @Override
    public void getCategoryList2ByNet(SecCategoryBean categoryBean) {
        // The presenter passes null both on error and on an empty result, and either way the right
        // pane is hidden. A non-empty result gets a fresh adapter that carries the current theme
        // settings.
        if (categoryBean == null || categoryBean.getData() == null || categoryBean.getData().categorys == null || categoryBean.getData().categorys.size() <= 0) {
            mSList.setVisibility(View.GONE);
        } else {
            mSList.setVisibility(View.VISIBLE);
            mSecondAdapter = new SecondClassAdapter(getActivity(), categoryBean.data.categorys);
            mSecondAdapter.setSecondcallback(this);
            mSecondAdapter.setThemeDefaultImage(themeDefaultImage);
            mSecondAdapter.setHidenthree(hidenthree);
            mSecondAdapter.setHidTreeTheameToThree(hidTreeTheameToThree);
            mSList.setLayoutManager(new LinearLayoutManager(getContext()));
            mSList.setAdapter(mSecondAdapter);
        }
    }

    @Override
    public void lodingError(int code) {
        // The same as !hidenthree && code >= 0.
        if ((!hidenthree && code > 0) || (!hidenthree && code == 0)) {
            ll_notdataH5.setVisibility(View.VISIBLE);
            ll_search.setVisibility(View.GONE);
            line_data.setVisibility(View.GONE);
            if (code == 1) {
                tv_faild.setText("网络抽风了，请检查后重试~");
                ToastUtils.showShort(getContext().getString(R.string.noteerror));
            } else {
                tv_faild.setText("啊哦~加载失败!");
                ToastUtils.showShort(getContext().getString(R.string.loderror));
            }
        } else {
            ll_notdataH5.setVisibility(View.GONE);
            ll_search.setVisibility(View.VISIBLE);
            line_data.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getDateByitem(Category categoryBean, String items) {
        firstAdapter = new FirstClassAdapter(categoryBean.data.categorys, getActivity());
        firstAdapter.setHidenthree(hidenthree);
        firstAdapter.setCheckColor(themeColor);
        firstAdapter.setFirstBack(this);
        firstAdapter.notifyDataSetChanged();
        pclassfoction.getCategoryList2ByNet(categoryBean.data.categorys.get(0).categoryId, "2");
        mSuperLv.setAdapter(firstAdapter);
    }

    /**
     * Finishes the scroll that moveToPosition started with move set. For example, with mIndex = 12
     * and row 7 now first visible, child 5 is scrolled to the top. The bounds check skips the
     * adjustment if that row is still not attached.
     */
    class RecyclerViewListener extends RecyclerView.OnScrollListener {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (move) {
                move = false;
                int n = mIndex - mLinearLayoutManager.findFirstVisibleItemPosition();
                if (0 <= n && n < mSuperLv.getChildCount()) {
                    int top = mSuperLv.getChildAt(n).getTop();
                    mSuperLv.scrollBy(0, top);
                }

            }
        }
    }

    @Override
    public void onItemClick(int position) {
        // Clicks that arrive before the first response are ignored.
        if (firstAdapter == null) {
            return;
        }
        firstAdapter.setItemChecked(position);
        Category.Data.Categorys itme = (Category.Data.Categorys) firstAdapter.getItem(position);
        pclassfoction.getCategoryList2ByNet(itme.categoryId, "2");
        // Highlighting runs first, so the checked row redraws before the scroll.
        moveToPosition(position);
    }

    @Override
    public void thirdOnclick(String navCategoryName, String navCategoryId) {
        Bundle bundle = new Bundle();
        bundle.putString("navCategoryNames", navCategoryName);
        // String concatenation turns a null id into the text "null".
        bundle.putString("navCategoryIds", navCategoryId + "");
        JumpUtils.ToActivity("searchresult", bundle);
    }

    /**
     * Gives the selected tab's title the system_primary color and every other tab's title
     * colorPrimary. It needs the child order built by initclik.
     */
    void getthisTitle(int itme) {
        for (int u = 0; u < allRelativeLayout.size(); u++) {
            TextView view = (TextView) allRelativeLayout.get(u).getChildAt(0);
            if (itme == u) {
                view.setTextColor(getResources().getColor(R.color.system_primary));
            } else {
                view.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {

        // Routes the three clickable views: search opens the search screen, the error panel
        // retries the first-level fetch, and the more icon opens a one-entry message menu. The
        // click is tracked for analytics whatever the view.
        if (v.getId() == R.id.ll_search) {
            JumpUtils.ToActivity("search");
        } else if (v.getId() == R.id.ll_notdataH5) {
            pclassfoction.getCategoryListByNet();
        } else if (v.getId() == R.id.img_home_more) {
            MessageUtil.setMessageutile(getContext(), mImgHomeMore, new String[]{getString(R.string.message)}, new String[]{"message"}, new int[]{R.drawable.ic_message});
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    // 高亮选中的标题并只显示其下划线
    void inittype(int itme) {
        getthisTitle(itme);
        // Values outside 0 to 4 only recolor the titles. Every case reads all five tabs, so the
        // strip must have been built.
        switch (itme) {
            case 0:
                pclassfoction.showView(allRelativeLayout.get(0).getChildAt(1));
                pclassfoction.hideView(allRelativeLayout.get(1).getChildAt(1), allRelativeLayout.get(2).getChildAt(1), allRelativeLayout.get(3).getChildAt(1), allRelativeLayout.get(4).getChildAt(1));
                break;
            case 1:
                pclassfoction.showView(allRelativeLayout.get(1).getChildAt(1));
                pclassfoction.hideView(allRelativeLayout.get(0).getChildAt(1), allRelativeLayout.get(2).getChildAt(1), allRelativeLayout.get(3).getChildAt(1), allRelativeLayout.get(4).getChildAt(1));
                break;
            case 2:
                pclassfoction.showView(allRelativeLayout.get(2).getChildAt(1));
                pclassfoction.hideView(allRelativeLayout.get(0).getChildAt(1), allRelativeLayout.get(1).getChildAt(1), allRelativeLayout.get(3).getChildAt(1), allRelativeLayout.get(4).getChildAt(1));
                break;
            case 3:
                pclassfoction.showView(allRelativeLayout.get(3).getChildAt(1));
                pclassfoction.hideView(allRelativeLayout.get(0).getChildAt(1), allRelativeLayout.get(1).getChildAt(1), allRelativeLayout.get(2).getChildAt(1), allRelativeLayout.get(4).getChildAt(1));
                break;
            case 4:
                pclassfoction.showView(allRelativeLayout.get(4).getChildAt(1));
                pclassfoction.hideView(allRelativeLayout.get(0).getChildAt(1), allRelativeLayout.get(1).getChildAt(1), allRelativeLayout.get(2).getChildAt(1), allRelativeLayout.get(3).getChildAt(1));
                break;
        }
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the view goes away, so no events reach views that no longer exist.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe
    public void onEventMainThread(EventMessage event) {
        // Nulling firstAdapter makes the next first-level response take the build branch, which
        // also reloads the children of category 0 for the new merchant.
        if (event.flag == EventMessage.REFRESH_MERCHANT) {
            pclassfoction.getCategoryListByNet();
            firstAdapter = null;
        } else if (event.flag == EventMessage.MSG_REFRESH) {
            // Refreshes the unread badge from the stored message count.
            UiUtils.setCareNum(OdyApplication.getMesageCount(), mTvMsg);
        }
    }
}
