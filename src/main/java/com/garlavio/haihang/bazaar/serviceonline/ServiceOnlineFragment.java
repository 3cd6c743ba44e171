/*
 * Shows the first tab's content as a vertical list backed by ServiceAdapter. initView sets a
 * vertical LinearLayoutManager on rv_service_frag and attaches an adapter built with an empty
 * list. The adapter's own fixed count decides how many rows appear, not that list.
 */
package com.garlavio.haihang.bazaar.serviceonline;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.p2p.base.BaseFragment;

import java.util.ArrayList;

public class ServiceOnlineFragment extends BaseFragment {

    private LinearLayoutManager  manager;
    private RecyclerView         rv;
    private ServiceAdapter adapter;

    @Override
    public int bindLayout() {
        return R.layout.fragment_service_online;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView(View view) {
        manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv = (RecyclerView) view.findViewById(R.id.rv_service_frag);
        rv.setLayoutManager(manager);

        // getActivity() supplies the Context the adapter inflates its rows with.
        adapter = new ServiceAdapter(getActivity(), new ArrayList());
        rv.setAdapter(adapter);


    }

    @Override
    public void doBusiness(Context mContext) {

    }
}
