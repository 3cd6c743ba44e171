/*
 * A shop search screen that keeps a local SQLite history of search terms and opens a results
 * screen for the term chosen. Terms come from typing, then pressing Enter or the search button, or
 * from tapping an entry in the history list. A typed term is first written to the tb_door_shop
 * table, and the newest ten rows are reloaded into mHistoryList. The term is then sent to the
 * "doorsearchresult" route along with the merchantId from the launching intent. The clear button
 * deletes all stored terms after the user confirms in a popup. A text watcher switches between the
 * clear icon and the tag area as the field fills or empties.
 */
package com.garlavio.haihang.bazaar.search;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.campusapp.router.annotation.RouterMap;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.home.utils.PopupUtils;
import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.search.searchkey.AlertPopupWindow;
import com.garlavio.p2p.search.searchkey.DatabaseHelper;
import com.garlavio.p2p.views.flowTagLayout.FlowTagLayout;
import com.garlavio.p2p.search.searchkey.utils.HhShopHistoryBean;
import com.garlavio.p2p.search.searchkey.utils.MyScrollview;
import com.garlavio.p2p.utils.InputMethodUtils;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.MyLog;
import com.garlavio.p2p.utils.StringUtils;
import com.garlavio.p2p.utils.ToastUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

@RouterMap("activity://doorsearch")
public class HhDoorShopSearchActivity extends BaseActivity implements TextWatcher, View.OnClickListener {

    private ImageView iv_left_icon;
    private RelativeLayout search_keywords_bg;
    private AutoCompleteTextView et_search_keywords;
    private ImageView iv_saoyisao;
    private ImageView iv_cha;
    private TextView tv_search;
    private RecyclerView rv_search_list;
    private MyScrollview sv_tag;
    private LinearLayout ll_tag;
    private RelativeLayout rl_hot_search_title;
    private TextView tv_hot_search;
    private RelativeLayout rl_hot_search_content;
    private FlowTagLayout ftl_hot_search;
    private RelativeLayout rl_search_title;
    private TextView tv_current_search_title;
    private ListView lv_search_history;
    private TextView tv_clean_search_history;

    private AlertPopupWindow alertPopupWindow;

    private ImageView iv_more;
    /**
     * Wraps mHistoryList itself, so any change to that list must be followed by
     * notifyDataSetChanged for the ListView to show it.
     */
    private ArrayAdapter<String> mHistoryAdapter;
    /**
     * 搜索历史列表
     */
    private ArrayList<String> mHistoryList = new ArrayList<>();
    /**
     * The autocomplete item click reads its chosen text from this list by position.
     */
    private List<String> mListString = new ArrayList<>();
    /**
     * Holds one bean per row read by initHistoryDb, with its _id, so that cleanGlobal can pass
     * them to the DAO for deletion.
     */
    private ArrayList<HhShopHistoryBean> allSearchData = new ArrayList<>();
    private DatabaseHelper helper;
    /**
     * 数据库
     */
    private SQLiteDatabase db;
    /**
     * Taken from the launching intent's "merchantId" extra and passed unchanged into every results
     * bundle; it is null when the extra is absent.
     */
    private String merchantId;
    /**
     * 是否点击历史搜索词
     */
    private boolean isHistory = false;

    @Override
    public int bindLayout() {
        return R.layout.activity_hhsearch;
    }

    @Override
    public void initView(View view) {
        iv_left_icon = (ImageView) findViewById(R.id.iv_left_icon);
        iv_left_icon.setOnClickListener(this);
        search_keywords_bg = (RelativeLayout) findViewById(R.id.search_keywords_bg);
        et_search_keywords = (AutoCompleteTextView) findViewById(R.id.et_search_keywords);
        iv_saoyisao = (ImageView) findViewById(R.id.iv_saoyisao);
        iv_cha = (ImageView) findViewById(R.id.iv_cha);
        iv_cha.setOnClickListener(this);
        tv_search = (TextView) findViewById(R.id.door_tv_search);
        tv_search.setOnClickListener(this);
        iv_more = (ImageView) findViewById(R.id.iv_more);
        iv_more.setOnClickListener(this);
        rv_search_list = (RecyclerView) findViewById(R.id.rv_search_list);
        sv_tag = (MyScrollview) findViewById(R.id.sv_tag);
        ll_tag = (LinearLayout) findViewById(R.id.ll_tag);
        rl_hot_search_title = (RelativeLayout) findViewById(R.id.rl_hot_search_title);
        tv_hot_search = (TextView) findViewById(R.id.tv_hot_search);
        rl_hot_search_content = (RelativeLayout) findViewById(R.id.rl_hot_search_content);
        ftl_hot_search = (FlowTagLayout) findViewById(R.id.ftl_hot_search);
        rl_search_title = (RelativeLayout) findViewById(R.id.rl_search_title);
        tv_current_search_title = (TextView) findViewById(R.id.tv_current_search_title);
        lv_search_history = (ListView) findViewById(R.id.lv_search_history);
        tv_clean_search_history = (TextView) findViewById(R.id.tv_clean_search_history);
        tv_clean_search_history.setOnClickListener(this);
        et_search_keywords.addTextChangedListener(this);
        et_search_keywords.setOnKeyListener(onKeyListener);
        merchantId = getIntent().getStringExtra("merchantId");
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void doBusiness(final Context mContext) {
        // Created before initHistoryDb runs, because initHistoryDb calls notifyDataSetChanged on
        // this adapter.
        mHistoryAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.route_inputs, mHistoryList);
        lv_search_history.setAdapter(mHistoryAdapter);
        lv_search_history.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes mHistoryList directly, since the adapter shows that list in
                // the same newest-first order.
                String text = mHistoryList.get(position);
                isHistory = true;
                toSearchResult(text);
                isHistory = false;
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }

        });
        initHistoryDb();

        et_search_keywords.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Shows the chosen suggestion, stores it as a history term and reloads the list,
                // but starts no search.
                Toast.makeText(HhDoorShopSearchActivity.this, mListString.get(position), Toast.LENGTH_SHORT).show();
                saveGlobalHistory(mListString.get(position));
                initHistoryDb();
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            }
        });
    }

    /**
     * Loads at most ten rows, newest first by _id (offset 0, count 10); with fifteen stored terms,
     * ids 15 down to 6 are shown. It also caches the readable database in db, which cleanGlobal
     * later uses. The history section is hidden when no rows come back or the query throws.
     */
    private void initHistoryDb() {
        mHistoryList.clear();
        helper = DatabaseHelper.getHelper(this);
        try {
            String sql = "select * from tb_door_shop order by _id desc limit ?,?";
            db = helper.getReadableDatabase();
            Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(0), String.valueOf(10)});
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex("_id"));
                String riCi = cursor.getString(cursor.getColumnIndex("riCiName"));
                mHistoryList.add(riCi);
                HhShopHistoryBean historyBean = new HhShopHistoryBean();
                historyBean.setSearchId(id);
                historyBean.setRiCiName(riCi);
                allSearchData.add(historyBean);
            }
            if (mHistoryList.size() > 0) {
                hideHistory(false);
            } else {
                hideHistory(true);
            }
            cursor.close();
            mHistoryAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            hideHistory(true);
        }
    }

    /**
     * Passing true hides the history title, the list and the clean button together; passing false
     * shows all three.
     */
    private void hideHistory(boolean status) {
        rl_search_title.setVisibility(status ? View.GONE : View.VISIBLE);
        lv_search_history.setVisibility(status ? View.GONE : View.VISIBLE);
        tv_clean_search_history.setVisibility(status ? View.GONE : View.VISIBLE);
    }

    /**
     * 保存搜索记录
     *
     * @param text
     */
    private void saveGlobalHistory(String text) {
        // Empty text is ignored. An existing identical term is deleted first and then inserted
        // again, so it gets a higher _id and rises to the top. For example, with history a then b
        // (b newest), saving a gives a, b.
        DatabaseHelper insertHelper = DatabaseHelper.getHelper(this);
        if (StringUtils.isEmpty(text)) {
            return;
        } else if (hasData(text)) {
            String sql = "RICINAME =?";
            insertHelper.getReadableDatabase().delete(
                    "TB_DOOR_SHOP", sql, new String[]{text});
        }
        try {
            // Insert failures are printed and swallowed, so callers still reload the list and go
            // on with the search.
            insertHelper.getDoorShopDao().create(new HhShopHistoryBean(text));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 判断标签搜索是否已经存在
    private boolean hasData(String text) {
        // Returns true when at least one row has exactly this riCiName. A query error is logged
        // and counted as absent, so the save then just inserts.
        try {
            String queryList = "select _id as _id,riCiName from tb_door_shop where riCiName =?";
            SQLiteDatabase sqLiteDatabase = DatabaseHelper.getHelper(this).getReadableDatabase();
            Cursor cursor = sqLiteDatabase.rawQuery(queryList, new String[]{text});
            return cursor.moveToNext();
        } catch (Exception e) {
            MyLog.e(MyLog.getFullMsg(e));
        }
        return false;
    }

    /**
     * Nothing is deleted until the popup's confirm click. That click removes the cached beans
     * through the DAO, clears both in-memory lists and, if initHistoryDb has set db, deletes every
     * table row. It then refreshes the adapter and hides the history section.
     */
    public void cleanGlobal() {
        alertPopupWindow = new AlertPopupWindow(this, new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                try {
                    helper.getDoorShopDao().delete(allSearchData);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                allSearchData.clear();
                mHistoryList.clear();
                if (db != null) {
                    db.execSQL("delete from tb_door_shop");
                }
                if (mHistoryAdapter != null) {
                    mHistoryAdapter.notifyDataSetChanged();
                }
                hideHistory(true);
                alertPopupWindow.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        alertPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s == null || s.equals("")) {
        } else {
            if (StringUtils.isEmpty(s.toString())) {
            }
        }
    }

    /**
     * Non-empty text shows the clear icon and hides the tag area; null or empty text restores the
     * tags through showTag.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (et_search_keywords == null) {
            showTag();
        } else {
            if (et_search_keywords.getText() == null) {
                showTag();
            } else {
                if (!StringUtils.isEmpty(et_search_keywords.getText().toString())) {
                    iv_cha.setVisibility(View.VISIBLE);
                    ll_tag.setVisibility(View.GONE);
                } else {
                    showTag();
                }
            }
        }
    }

    public void showTag() {
        ll_tag.setVisibility(View.VISIBLE);
        iv_cha.setVisibility(View.GONE);
    }

    @Override
    public void destroy() {

    }

    @Override
    public void resume() {

    }

    /**
     * When the running screen receives a new intent, the keyword field is refocused and the
     * keyboard reopened.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        et_search_keywords.requestFocus();
        InputMethodUtils.showSoftInput(et_search_keywords);
    }

    /**
     * Acts only on Enter key-down, so the matching key-up does not fire a second search. Returning
     * false lets the field still handle the key. Unlike the search button, it uses the untrimmed
     * text.
     */
    private View.OnKeyListener onKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            String inputContent = et_search_keywords.getText().toString();
            if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                if (et_search_keywords != null && et_search_keywords.getText() != null) {
                    if (!StringUtils.isEmpty(inputContent)) {
                        saveGlobalHistory(inputContent);
                        initHistoryDb();
                        toSearchResult(inputContent);
                    } else {
                        ToastUtils.showShort("请输入搜索词!");
                    }
                }
            }
            return false;
        }
    };

    /**
     * The results screen receives the keyword, the SEARCH_IS_HISTORY flag and merchantId in one
     * bundle through the router.
     */
    private void toSearchResult(String text) {
        Bundle bundle = new Bundle();
        bundle.putString("keyword", text);
        bundle.putBoolean("SEARCH_IS_HISTORY", isHistory);
        bundle.putString("merchantId", merchantId);
        JumpUtils.ToActivity("doorsearchresult", bundle);
    }

    /**
     * Each view is tested in its own if-statement, and every click is reported to Sensors Data
     * tracking at the end.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if(v.equals(iv_left_icon)){
            hideSoftInput(et_search_keywords);
            finish();
        }
        if(v.equals(iv_cha)){
            // Clearing the text fires afterTextChanged, which brings the tags back and hides this
            // icon.
            et_search_keywords.setText("");
        }
        if(v.equals(tv_clean_search_history)){
            cleanGlobal();
        }
        if(v.equals(iv_more)){
            PopupUtils.getInstance().showShareAnd(HhDoorShopSearchActivity.this,iv_more);
        }
        if(v.equals(tv_search)){
            hideSoftInput(et_search_keywords);
            // The text is trimmed, so input of only spaces counts as empty and shows the prompt.
            String text = et_search_keywords.getText().toString().trim();
            if (TextUtils.isEmpty(text)) {//如果输入为空，提示为空
                ToastUtils.showShort("请输入搜索词!");
            } else {//正常
                saveGlobalHistory(text);
                initHistoryDb();
                toSearchResult(text);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Hides the keyboard using the window token of the given field, which must already be attached
     * to a window.
     */
    public void hideSoftInput(EditText et) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
    }
}
