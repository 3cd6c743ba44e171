/*
 * Shows the user's collected items, products when type is 0 and articles for any other type, in
 * one RecyclerView with pull-to-refresh and push-to-load-more. PageNo is shared by the listeners
 * and the reply callbacks: refresh and delete set it to 1, load-more raises it, and
 * PressenterRefsh asks DsCollectionImrp for that page. Replies come back through likeproct or
 * actileList. These build the adapter on the first data, replace its rows on page 1 and append on
 * later pages. A delete goes through a confirm dialog and then the presenter's del, whose success
 * calls refsh. type must be set before initPresenter, which loads the first page.
 */
package com.garlavio.haihang.bazaar.myhomepager.collect;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.BaseFragment;
import com.garlavio.p2p.recycleviewutils.RecycleUtils;
import com.garlavio.p2p.shoucang.LikeProdutAdapter;
import com.garlavio.p2p.shoucang.MyShouCangListBean;
import com.garlavio.p2p.utils.ToastUtils;
import com.garlavio.p2p.views.ProgressDialog.CustomDialog;
import com.garlavio.p2p.views.ScrollRecyclerview;
import com.garlavio.p2p.views.swiprefreshview.OdySwipeRefreshLayout;

public class DsCollectionFragment extends BaseFragment implements DsCollectionView, CollectioArticleAdapter.onPageDelete ,LikeProdutAdapter.Adapteroclik{
    RecyclerView rv_like_content;
    TextView tv_number;
    ScrollRecyclerview scroll_recycle;
    LinearLayout lay_null;
    OdySwipeRefreshLayout lay_like_refresh;
    /**
     * 0 selects the product list; any other value selects the article list, in both loading and
     * deleting.
     */
    public int type;
    public LikeProdutAdapter adapter;
    public CollectioArticleAdapter articleAdapter;
    DsCollectionImrp mPressenter;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public DsCollectionFragment() {

    }

    /**
     * Page of the latest request, 1-based; the reply callbacks read it to choose between replacing
     * and appending rows.
     */
    int PageNo = 1;

    @Override
    public int bindLayout() {
        return R.layout.fragment_ds_collection;
    }

    @Override
    public void initPresenter() {
        mPressenter=new DsCollectionImrp(this);
        // Loads page 1 for the current type as soon as the presenter exists.
        PressenterRefsh();
    }

    @Override
    public void initView(View view) {
        tv_number = (TextView) view.findViewById(R.id.tv_number);
        scroll_recycle = (ScrollRecyclerview) view.findViewById(R.id.scroll_recycle);
        lay_like_refresh = (OdySwipeRefreshLayout) view.findViewById(R.id.lay_like_refresh);
        rv_like_content = (RecyclerView) view.findViewById(R.id.rv_like_content);
        lay_null = (LinearLayout) view.findViewById(R.id.lay_null);
    }


    @Override
    public void showDeleteBtn(int position) {


    }


    /**
     * 刷新，如果为编辑状态添加编辑状态，如果是正常状态，显示正常状态
     */
    public void setEditStatus(boolean Isreat) {
        // true maps to status 0 and false to status 1 on both adapters. Either adapter is still
        // null until its list has loaded, so each one is checked.
        if (adapter != null) {
            if (Isreat) {
                adapter.setStatus(0);
            } else {
                adapter.setStatus(1);
            }
            adapter.notifyDataSetChanged();
        }
        if (articleAdapter != null) {
            if (Isreat) {
                articleAdapter.setStatus(0);
            } else {
                articleAdapter.setStatus(1);
            }
            articleAdapter.notifyDataSetChanged();
        }


    }

    @Override
    public void doBusiness(Context mContext) {
        rv_like_content.setLayoutManager(RecycleUtils.getLayoutManager(getContext()));
        lay_like_refresh.setOnPullRefreshListener(new OdySwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-down restarts at page 1 so the reply replaces the rows rather than adding
                // to them.
                PageNo = 1;
                PressenterRefsh();
            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {
                lay_like_refresh.setOdyDefaultView(true);
            }
        });

        lay_like_refresh.setOnPushLoadMoreListener(new OdySwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more asks for the next page; because PageNo is then above 1, the reply is
                // appended.
                PageNo++;
                PressenterRefsh();
            }

            @Override
            public void onPushDistance(int distance) {

            }

            @Override
            public void onPushEnable(boolean enable) {
                lay_like_refresh.setOdyDefaultView(true);
            }
        });


    }

    @Override
    public void likeproct(MyShouCangListBean bean) {
        lay_like_refresh.setOdyDefaultView(true);
        // The list is shown only when the reply and both data levels are non-null. A null reply,
        // which the presenter passes on a product-list error, falls to the else branch.
        if (bean != null && bean.getData() != null && bean.getData().getData() != null) {
            lay_null.setVisibility(View.GONE);
            rv_like_content.setVisibility(View.VISIBLE);
            // The first usable reply creates the adapter with its rows and this fragment as click
            // listener. After that, page 1 replaces the rows and later pages append.
            if (adapter == null) {
                adapter = new LikeProdutAdapter(getContext(), bean.getData().getData());
                adapter.setAdapteroclik(this);
                adapter.setPriceColor(R.color.app_price, R.drawable.ic_choose, R.drawable.ic_unchoose);
                rv_like_content.setAdapter(adapter);
            } else {
                if (PageNo == 1) {
                    adapter.setDatas(bean.getData().getData());
                } else {
                    adapter.addItemLast(bean.getData().getData());
                }
            }
            tv_number.setVisibility(View.VISIBLE);
            // Uses the server's total, not the loaded row count; a total of 23 reads 共23件商品.
            tv_number.setText("共" + bean.getData().getTotalCount() + "件商品");
            // Runs after every usable reply, so appended pages also scroll the outer view back to
            // the top.
            scroll_recycle.setScrollY(0);
        } else {
            // An empty page after the first leaves the loaded rows shown; only an empty first page
            // switches to the empty layout.
            if (PageNo == 1) {
                rv_like_content.setVisibility(View.GONE);
                tv_number.setVisibility(View.GONE);
                lay_null.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Sends the request for page PageNo by type; the result arrives later through likeproct for
     * type 0 or actileList otherwise.
     */
    public void PressenterRefsh(){
        if (type==0){
            mPressenter.selectlikeprodut(PageNo);
        }else{
            mPressenter.favorticArticleList(PageNo);
        }
    }

    @Override
    public void refsh() {
        PageNo = 1;
        PressenterRefsh();
    }

    /**
     * Adapter delete callback: it ignores data, poss and flag, shows a success toast and reloads
     * the current type's list.
     */
    @Override
    public void del(MyShouCangListBean.Data.ShouCangData data, int poss, String flag) {
        ToastUtils.sucessToast("操作成功");
        // Reloads from page 1, so the result replaces the list.
        PageNo=1;
        if (type==0){
            mPressenter.selectlikeprodut(PageNo);
        }else{
            mPressenter.favorticArticleList(PageNo);
        }

    }

    @Override
    public void actileList(CollectionArticleListBean bean) {
        lay_like_refresh.setOdyDefaultView(true);
        if (bean != null && bean.getData() != null && bean.getData().getData() != null) {
            lay_null.setVisibility(View.GONE);
            rv_like_content.setVisibility(View.VISIBLE);
            if (articleAdapter == null) {
                articleAdapter = new CollectioArticleAdapter(getContext(), bean.getData().getData());
                articleAdapter.setDeleteListener(this);
                rv_like_content.setAdapter(articleAdapter);
            } else {
                if (PageNo == 1) {
                    articleAdapter.setDatas(bean.getData().getData());
                } else {
                    articleAdapter.addItemLast(bean.getData().getData());
                }
            }
            tv_number.setText("共" + bean.getData().getTotalCount() + "篇文章");
            tv_number.setVisibility(View.VISIBLE);
        } else {
            if (PageNo == 1) {
                rv_like_content.setVisibility(View.GONE);
                tv_number.setVisibility(View.GONE);
                lay_null.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void delect(String id) {
        DelectItem(id);
    }

    @Override
    public void delectItem(String id) {
        DelectItem(id);
    }

    /**
     * Holds the dialog of the latest delete request; each request creates a new one.
     */
    CustomDialog dialog;

    /**
     * Nothing is removed until the user confirms; the presenter then gets the id and the current
     * type.
     */
    private void DelectItem(String id) {
        dialog = new CustomDialog(getContext(), "确定取消收藏?", 1);
        dialog.SetCustomDialogCallBack(new CustomDialog.CustomDialogCallBack() {
            @Override
            public void Confirm() {
                // On a response with code "0" the presenter calls refsh, which reloads from page
                // 1.
                mPressenter.del(id,type);
            }
        });
        dialog.show();
    }
}
