/*
 * Shows tracking details for an order's packages: status, carrier, tracking number, a time line of
 * events and the products in the package. The "packageList" extra gives one tab per package; the
 * first loads at once and a tab click loads its package. Each response fills the texts, hands the
 * events to LogisticsAdapter and the products to PackageDialog. Type 2 stops after the adapter and
 * dialog are made, leaving tabs and loading to a subclass, which may also change the URL.
 */
package com.garlavio.p2p.check.orderoinfo;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garlavio.p2p.Constants;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.check.ToastCallback;
import com.garlavio.p2p.check.R;
import com.garlavio.p2p.check.orderlist.OrderTabAdapter;
import com.garlavio.p2p.check.orderlist.OrderTabBean;
import com.garlavio.p2p.okhttputils.OkHttpManager;
import com.garlavio.p2p.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The tracking of an order's packages (extra "packageList", one tab each). "Logisticstype" 2 is
 * the shop's view, which its subclass sets up; any other type is the buyer's.
 */
public class LogisticsActivity extends BaseActivity implements OrderTabAdapter.ItemClickListener {
    /**
     * 1 when the intent has no "Logisticstype"; only 2 changes the flow in doBusiness.
     */
    protected int type;
    protected List<OrderTabBean> tabs;
    protected RecyclerView rv_logistics_tab, rv_logistics;
    protected TextView tv_logitics_orderstutaus, tv_company, tv_express_no, tv_package_goods;
    protected OrderTabAdapter orderTabAdapter;
    protected PackageDialog packageDialog;
    protected LogisticsAdapter logisticsAdapter;
    /**
     * Every getLogistics call uses this URL, which subclasses may replace with setUrl before
     * loading.
     */
    private String mUrl = Constants.ORDER_LOGISTICS;

    @Override
    public int bindLayout() {
        return R.layout.activity_logistics;
    }

    @Override
    public void initView(View view) {
        rv_logistics_tab = (RecyclerView) view.findViewById(R.id.rv_logistics_tab);
        rv_logistics = (RecyclerView) view.findViewById(R.id.rv_logistics);
        tv_logitics_orderstutaus = (TextView) view.findViewById(R.id.tv_logitics_orderstutaus);
        tv_company = (TextView) view.findViewById(R.id.tv_company);
        tv_express_no = (TextView) view.findViewById(R.id.tv_express_no);
        tv_package_goods = (TextView) view.findViewById(R.id.tv_package_goods);
        view.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_package_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog shows whatever products the last response set; before any response it
                // has none.
                packageDialog.show();
            }
        });
        rv_logistics.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void doBusiness(Context context) {
        // setPackageDialog must run before the adapter is set and before any click on the products
        // text, since both use what it creates.
        type = getIntent().getIntExtra("Logisticstype", 1);
        setPackageDialog();
        rv_logistics.setAdapter(logisticsAdapter);
        // Type 2 ends here, so tabs stay null and no request is made by this class.
        if (type == 2) {
            return;
        }
        // A missing or empty list loads nothing and leaves the tab row unset.
        tabs = (List<OrderTabBean>) getIntent().getSerializableExtra("packageList");
        if (tabs != null && tabs.size() > 0) {
            // The first package loads directly; the tab adapter's default check of position 0
            // matches it.
            getLogistics(tabs.get(0).orderCode, tabs.get(0).packageCode);
            // With one package the tab row is hidden, as there is nothing to switch between.
            rv_logistics_tab.setVisibility(tabs.size() > 1 ? View.VISIBLE : View.GONE);
            rv_logistics_tab.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            setTabAdapter();
            orderTabAdapter.setData(tabs);
            orderTabAdapter.setOnItemClickListener(this);
            rv_logistics_tab.setAdapter(orderTabAdapter);
        }
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setTabAdapter() {
        orderTabAdapter = new OrderTabAdapter(this);
    }

    public void setPackageDialog() {
        packageDialog = new PackageDialog(this);
        logisticsAdapter = new LogisticsAdapter(this);
    }

    /**
     * Sends the order code, package code and token; any earlier response's texts stay until a new
     * one with data arrives.
     */
    public void getLogistics(String orderCode, String packageCode) {
        Map<String, String> params = new HashMap<>();
        params.put("orderCode", orderCode);
        params.put("packageCode", packageCode);
        params.put("ut", OdyApplication.getValueByKey("token", null));
        showLoading();
        OkHttpManager.getAsyn(mUrl, params, getNetTAG(), new ToastCallback<LogisticsBean>(this) {
            @Override
            public void onResponse(LogisticsBean response) {
                // A response without data leaves the screen as it was.
                if (response.data == null) {
                    return;
                }
                tv_logitics_orderstutaus.setText(response.data.statusName);
                // Null carrier names or numbers go through StringUtils.getString before being
                // joined to their labels.
                tv_company.setText("承运公司：" + StringUtils.getString(response.data.deliveryCompanyName));
                tv_express_no.setText("运单编号：" + StringUtils.getString(response.data.deliveryExpressNbr));
                logisticsAdapter.setData(response.data.nodeList);
                packageDialog.setData(response.data.productList);
            }
        });
    }

    /**
     * Checks the tab first, then loads its package; the old data stays visible until the response.
     */
    @Override
    public void onItemClicklistener(int position, OrderTabBean tab) {
        orderTabAdapter.setChecked(position);
        getLogistics(tab.orderCode, tab.packageCode);
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
    }
}
