/*
 * Loads the carrier list from LOGISTICS_COMPANY_LIST into mNames, which backs a plain
 * ArrayAdapter, and returns the tapped name as the activity result. initView must run before the
 * response arrives, because the response handler reaches the adapter through lv_company. Going
 * back without a tap finishes with no result set, so the caller does not get RESULT_OK.
 */
package com.garlavio.p2p.RefoundInfo;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.garlavio.p2p.Constants;
import com.garlavio.p2p.R;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.base.BaseRequestBean;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.utils.ToastUtils;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the carrier of goods sent back; the name goes back to the caller as "company".
 */
public class LogisticsCompanyActivity extends BaseActivity {
    private ListView lv_company;
    /**
     * The adapter holds this same list, so adding names and then notifying the adapter is enough
     * to refresh the rows.
     */
    private final List<String> mNames = new ArrayList<>();

    /**
     * The response shape is a list of carriers, of which only the name is read.
     */
    static class CompanyBean extends BaseRequestBean {
        List<Company> data;

        static class Company {
            String name;
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_logistics_company;
    }

    @Override
    public void initView(View view) {
        lv_company = (ListView) view.findViewById(R.id.lv_company);
        lv_company.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mNames));
        lv_company.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // position indexes mNames directly because the ArrayAdapter shows that list in
                // order, with no header rows.
                setResult(RESULT_OK, new Intent().putExtra("company", mNames.get(position)));
                finish();
            }
        });
        view.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void doBusiness(Context context) {
        // No query parameters are sent; on error the screen only shows a toast and the list stays
        // empty.
        OkHttpManager.getAsyn(Constants.LOGISTICS_COMPANY_LIST, null, getNetTAG(), new OkHttpManager.ResultCallback<CompanyBean>() {
            @Override
            public void onError(Request request, Exception e) {
                ToastUtils.showShort("网络异常，请稍后重试");
            }

            @Override
            public void onResponse(CompanyBean response) {
                // A missing list leaves the screen empty with no message; names are appended, not
                // replacing earlier ones.
                if (response.data != null) {
                    for (CompanyBean.Company company : response.data) {
                        mNames.add(company.name);
                    }
                    ((ArrayAdapter<?>) lv_company.getAdapter()).notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
    }
}
