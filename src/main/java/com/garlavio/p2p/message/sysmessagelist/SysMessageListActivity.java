/*
 * Pages through MESSAGE_LIST in a swipe layout: a pull reloads page 1 and replaces the list, and a
 * push loads the next page and appends it. pageNo and hasMore carry the paging state between loads
 * and change only when a page arrives. lay_empty shows when the adapter holds nothing. A tap on an
 * unread row posts MESSAGE_READ and, once answered, flips the row's read flag so its dot hides.
 */
package com.garlavio.p2p.message.sysmessagelist;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garlavio.p2p.Constants;
import com.garlavio.p2p.R;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.base.BaseRecyclerViewAdapter;
import com.garlavio.p2p.base.BaseRecyclerViewHolder;
import com.garlavio.p2p.base.BaseRequestBean;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.views.swiprefreshview.OdySwipeRefreshLayout;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The system messages, newest first, 10 a page; tapping an unread one marks it read.
 */
public class SysMessageListActivity extends BaseActivity {
    private OdySwipeRefreshLayout swipe;
    private MessageAdapter adapter;
    private View lay_empty;
    /**
     * The last page that arrived; a failed load leaves it unchanged, so the next push asks for the
     * same page again.
     */
    private int pageNo = 1;
    /**
     * Whether the server holds more rows than the adapter; it is false until the first page
     * arrives, so a push before then only stops the spinner.
     */
    private boolean hasMore;

    @Override
    public int bindLayout() {
        return R.layout.activity_sys_message_list;
    }

    @Override
    public void initView(View view) {
        tv_title = (TextView) view.findViewById(R.id.tv_name);
        tv_title.setText(R.string.sys_message);
        view.findViewById(R.id.rl_big_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lay_empty = view.findViewById(R.id.lay_message_empty);
        swipe = (OdySwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_message);
        swipe.setOdyDefaultView(true);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.rv_message);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageAdapter(this);
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener<SysMessageListBean.Message>() {
            @Override
            public void onItemClick(View v, int position, SysMessageListBean.Message message) {
                // Only unread rows are sent; tapping a read row does nothing.
                if (!message.read) {
                    read(message);
                }
            }

            @Override
            public void onItemLongClick(View v, int position, SysMessageListBean.Message message) {
            }
        });
        swipe.setOnPullRefreshListener(new OdySwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                load(1);
            }

            @Override
            public void onPullDistance(int distance) {
            }

            @Override
            public void onPullEnable(boolean enable) {
            }
        });
        swipe.setOnPushLoadMoreListener(new OdySwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // With nothing more to load, the push spinner stops at once instead of waiting for
                // a request.
                if (hasMore) {
                    load(pageNo + 1);
                } else {
                    swipe.setLoadMore(false);
                }
            }

            @Override
            public void onPushDistance(int distance) {
            }

            @Override
            public void onPushEnable(boolean enable) {
            }
        });
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void doBusiness(Context mContext) {
        // The first page loads once the screen is built; later reloads come from the pull.
        load(1);
    }

    private void load(final int page) {
        Map<String, String> params = new HashMap<>();
        params.put("ut", OdyApplication.getValueByKey("token", ""));
        params.put("pageNo", String.valueOf(page));
        // Every request asks for 10 rows, and the total in the answer decides hasMore below.
        params.put("pageSize", "10");
        OkHttpManager.getAsyn(Constants.MESSAGE_LIST, params, getNetTAG(), new OkHttpManager.ResultCallback<SysMessageListBean>() {
            @Override
            public void onFinish() {
                // Both spinners stop, whichever action started the load.
                swipe.setRefreshing(false);
                swipe.setLoadMore(false);
            }

            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(SysMessageListBean response) {
                // An answer without data or a list changes nothing, not even pageNo.
                if (response.data == null || response.data.listObj == null) {
                    return;
                }
                pageNo = page;
                if (page == 1) {
                    // Page 1 replaces the list, so a pull drops the rows loaded earlier; other
                    // pages append.
                    adapter.setDatas(response.data.listObj);
                } else {
                    adapter.addItemLast(response.data.listObj);
                }
                // More remain while the adapter holds fewer rows than total: with total 25, pages
                // 1 and 2 give 10 and 20 rows and true, and page 3 gives 25 and false.
                hasMore = adapter.getItemCount() < response.data.total;
                lay_empty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void read(final SysMessageListBean.Message message) {
        Map<String, String> params = new HashMap<>();
        params.put("ut", OdyApplication.getValueByKey("token", ""));
        params.put("id", message.id);
        OkHttpManager.postAsyn(Constants.MESSAGE_READ, getNetTAG(), new OkHttpManager.ResultCallback<BaseRequestBean>() {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(BaseRequestBean response) {
                // The row object itself is marked, and the whole list redraws so its unread dot
                // hides.
                message.read = true;
                adapter.notifyDataSetChanged();
            }
        }, params);
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
    }

    static class MessageAdapter extends BaseRecyclerViewAdapter<SysMessageListBean.Message> {
        MessageAdapter(Context context) {
            // Starts with an empty list that load fills.
            super(context, new ArrayList<SysMessageListBean.Message>());
        }

        @Override
        protected BaseRecyclerViewHolder createViewHold(ViewGroup parent, int viewType) {
            return new BaseRecyclerViewHolder(mInflater.inflate(R.layout.item_sys_message, parent, false));
        }

        @Override
        protected void showViewHolder(BaseRecyclerViewHolder holder, int position) {
            // Views are looked up on every bind from the holder's item view.
            SysMessageListBean.Message m = mDatas.get(position);
            View v = holder.itemView;
            ((TextView) v.findViewById(R.id.tv_message_title)).setText(m.title);
            ((TextView) v.findViewById(R.id.tv_message_time)).setText(m.createTimeStr);
            ((TextView) v.findViewById(R.id.tv_message_content)).setText(m.content);
            // INVISIBLE keeps the dot's space, so read and unread rows line up alike.
            v.findViewById(R.id.view_message_unread).setVisibility(m.read ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
