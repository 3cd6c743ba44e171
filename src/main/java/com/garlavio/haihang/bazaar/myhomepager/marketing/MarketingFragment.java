/*
 * Lists marketing articles of one article type inside the host MarketingActivity, fetching them
 * page by page through the presenter with the host's search keyword. Resume, pull-down refresh,
 * push-up load more and a successful delete each set pageNo and then call toSearch, and the
 * presenter's answer comes back through getArticleList or loadOnError. getArticleList replaces the
 * list for page 1 and appends for later pages, so pageNo must still hold the requested page when
 * the answer arrives. Item taps and deletes come back from MarketingAdapter through its callback
 * interface.
 */
package com.garlavio.haihang.bazaar.myhomepager.marketing;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.myhomepager.marketing.article.NewArticleActivity;
import com.garlavio.haihang.bazaar.myhomepager.marketing.articleinfo.ArticleInfoActivity;
import com.garlavio.p2p.base.BaseFragment;
import com.garlavio.p2p.recycleviewutils.RecycleUtils;
import com.garlavio.p2p.views.swiprefreshview.OdySwipeRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class MarketingFragment extends BaseFragment implements MarKetingView,MarketingAdapter.MarketingItemCallBack {
    OdySwipeRefreshLayout swipe_articel_refresh;
    RecyclerView recycle_marketing;
    TextView tv_nulltext;
    ImageView img_nullimage;
    Button btn_rl_add;
    View linear_atricle;
    /**
     * Created on the first non-empty result and kept afterwards, so its true/false flag follows
     * articleType at that moment.
     */
    MarketingAdapter adapter;
    /**
     * Only the value 2 is told apart: it shows btn_rl_add and linear_atricle, builds the adapter
     * with true and routes item taps differently; every other value is handled alike.
     */
    int articleType = 0;//文章类型
    MarKetingPressenter mPressenter;
    /**
     * 1-based page last requested; reset to 1 on resume, refresh and after a delete, and
     * incremented by load more.
     */
    int pageNo = 1;

    /**
     * doBusiness and the first getArticleList read this value, so a later change does not alter
     * views or an adapter already set up.
     */
    public void setArticleType(int articleType) {
        this.articleType = articleType;
    }

    @Override
    public void initPresenter() {
        mPressenter = new MarKetingPressenterImpr(this);
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_marketing;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-fetches whenever the fragment comes back into view, starting again at page 1 with
        // the current keyword so the result replaces the list.
        pageNo = 1;
        toSearch();
    }

    public void toSearch() {
        if (mPressenter == null) return;
        // The host activity must be a MarketingActivity, or the cast throws; its edit_markrting
        // text is sent as the keyword together with articleType and the current pageNo.
        mPressenter.getArticleList(((MarketingActivity) getActivity()).edit_markrting.getText().toString(), articleType, pageNo);
    }

    @Override
    public void initView(View view) {
        tv_nulltext = (TextView) view.findViewById(R.id.tv_nulltext);
        img_nullimage = (ImageView) view.findViewById(R.id.img_nullimage);
        swipe_articel_refresh = (OdySwipeRefreshLayout) view.findViewById(R.id.swipe_articel_refresh);
        recycle_marketing = (RecyclerView) view.findViewById(R.id.recycle_marketing);
        btn_rl_add = (Button) view.findViewById(R.id.btn_rl_add);
        linear_atricle = view.findViewById(R.id.linear_atricle);
        btn_rl_add.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Opens the editor with no extras, so NewArticleActivity reads ifEdit as -1 and
                // creates a new article.
                startActivity(new Intent(getActivity(), NewArticleActivity.class));
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {
        // GONE rather than INVISIBLE, so for other types the hidden views take no space.
        if (articleType == 2) {
            btn_rl_add.setVisibility(View.VISIBLE);
            linear_atricle.setVisibility(View.VISIBLE);
        } else {
            btn_rl_add.setVisibility(View.GONE);
            linear_atricle.setVisibility(View.GONE);
        }
        recycle_marketing.setLayoutManager(RecycleUtils.getLayoutManager(getContext()));
        swipe_articel_refresh.setOnPullRefreshListener(new OdySwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onPullEnable(boolean enable) {

            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onRefresh() {
                pageNo = 1;
                toSearch();
            }
        });
        swipe_articel_refresh.setOnPushLoadMoreListener(new OdySwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onPushEnable(boolean enable) {

            }

            @Override
            public void onPushDistance(int distance) {

            }

            @Override
            public void onLoadMore() {
                // Asks for the next page; for example, after pages 1 and 2 it requests 3, and
                // getArticleList appends because pageNo is above 1.
                pageNo++;
                toSearch();
            }
        });
    }

    @Override
    public void getArticleList(List<MarketingListBean.ListObj> articleList) {
        swipe_articel_refresh.setOdyDefaultView(true);
        if (articleList.size() > 0) {
            // The adapter is made only once; type 2 shows btn_rl_add and passes true, other types
            // hide it and pass false.
            if (adapter == null) {
                if (articleType == 2) {
                    btn_rl_add.setVisibility(View.VISIBLE);
                    adapter = new MarketingAdapter(getContext(), true);
                } else {
                    btn_rl_add.setVisibility(View.GONE);
                    adapter = new MarketingAdapter(getContext(), false);
                }
                adapter.setmMarketingItemCallBack(this);
            }
            // Example: with pageNo 2, ten returned items are added after the twenty already shown;
            // with pageNo 1 they replace the data.
            if (pageNo > 1) {
                adapter.addmDatas(articleList);
            } else {
                adapter.setmDatas(articleList);
            }
            // On the first result the adapter is attached to the RecyclerView; after that only a
            // data-set change is signalled so the rows redraw.
            if (recycle_marketing.getAdapter() != adapter) {
                recycle_marketing.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
            recycle_marketing.setVisibility(View.VISIBLE);
            tv_nulltext.setVisibility(View.GONE);
            img_nullimage.setVisibility(View.GONE);
        } else {
            // An empty page 1 swaps the list for the empty text and image; an empty later page
            // leaves the list and pageNo as they are.
            if (pageNo == 1) {
                recycle_marketing.setVisibility(View.GONE);
                tv_nulltext.setVisibility(View.VISIBLE);
                img_nullimage.setVisibility(View.VISIBLE);
            }

        }

    }

    @Override
    public void ItemOnClick(String articleID, int position) {

        // Type 2 opens position 0 in NewArticleActivity with ifEdit 0, which makes that screen
        // load and then update the article; other positions open ArticleInfoActivity with isMy 0.
        // Other types open ArticleInfoActivity with only the article id.
        switch (articleType) {
            case 2:
                if (position == 0) {
                    Intent intent = new Intent(getActivity(), NewArticleActivity.class);
                    intent.putExtra("ifEdit", 0);
                    intent.putExtra("articleID", articleID);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), ArticleInfoActivity.class);
                    intent.putExtra("articleID", articleID);
                    intent.putExtra("isMy", 0);
                    startActivity(intent);
                }
                break;
            default:
                Intent intent = new Intent(getActivity(), ArticleInfoActivity.class);
                intent.putExtra("articleID", articleID);
                startActivity(intent);
                break;
        }

    }

    @Override
    public void ItemDelect(String articleID) {
        // Only asks the presenter; the list is reloaded later, in delectSucceed.
        mPressenter.canclePublish(articleID);
    }

    @Override
    public void delectSucceed() {
        // Reloads from page 1 so the answer replaces the whole list.
        pageNo = 1;
        toSearch();
    }

    @Override
    public void loadOnError() {
        // Makes the same refresh-layout call that opens getArticleList, while the list, empty
        // views and pageNo stay as they were.
        swipe_articel_refresh.setOdyDefaultView(true);
    }
}
