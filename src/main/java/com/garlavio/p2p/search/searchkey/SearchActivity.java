/*
 * Fills a ListView with up to ten keywords read from tb_door_shop in loadHistory, and starts a
 * search from the typed text (search button or enter key) or from a tapped history row. search
 * stores the keyword, reloads the list and opens searchresult with the keyword and whether it came
 * from history. Clearing asks first through AlertPopupWindow and deletes every row on confirm.
 */
package com.garlavio.p2p.search.searchkey;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garlavio.p2p.base.BaseActivity;
import com.garlavio.p2p.search.R;
import com.garlavio.p2p.search.searchkey.utils.HhShopHistoryBean;
import com.garlavio.p2p.utils.JumpUtils;
import com.garlavio.p2p.utils.MessageUtil;
import com.garlavio.p2p.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Keyword search: the last ten keywords (table tb_door_shop, newest first) to pick again or clear;
 * a search is saved there and opens the result list ("searchresult").
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {
    protected EditText et_search_keywords;
    protected ImageView iv_left_icon;
    protected View closebutton;
    protected TextView tv_search;
    protected ImageView iv_cha;
    protected ImageView iv_more;
    protected View search_keywords_bg;
    private TextView tv_clean_search_history;
    private ListView lv_search_history;
    /**
     * history holds the shown texts and historyBeans the rows at the same index. The adapter reads
     * history directly, so both lists are refilled only in loadHistory, followed by
     * notifyDataSetChanged.
     */
    private final List<String> history = new ArrayList<>();
    private final List<HhShopHistoryBean> historyBeans = new ArrayList<>();
    private ArrayAdapter<String> historyAdapter;
    /**
     * Kept in a field so the confirm listener can dismiss the window it belongs to.
     */
    private AlertPopupWindow alertPopupWindow;

    @Override
    public int bindLayout() {
        return R.layout.activity_search;
    }

    @Override
    public void initView(View view) {
        et_search_keywords = (EditText) view.findViewById(R.id.et_search_keywords);
        iv_left_icon = (ImageView) view.findViewById(R.id.iv_left_icon);
        closebutton = view.findViewById(R.id.closebutton);
        tv_search = (TextView) view.findViewById(R.id.tv_search);
        iv_cha = (ImageView) view.findViewById(R.id.iv_cha);
        iv_more = (ImageView) view.findViewById(R.id.iv_more);
        search_keywords_bg = view.findViewById(R.id.search_keywords_bg);
        lv_search_history = (ListView) view.findViewById(R.id.lv_search_history);
        tv_clean_search_history = (TextView) view.findViewById(R.id.tv_clean_search_history);
        closebutton.setOnClickListener(this);
        iv_left_icon.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        iv_cha.setOnClickListener(this);
        iv_more.setOnClickListener(this);
        tv_clean_search_history.setOnClickListener(this);
        et_search_keywords.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the down of enter searches, so its up does not search a second time;
                // returning true stops the key from reaching the field.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    search(et_search_keywords.getText().toString().trim(), false);
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void doBusiness(Context mContext) {
        historyAdapter = new ArrayAdapter<>(this, R.layout.route_inputs, history);
        lv_search_history.setAdapter(historyAdapter);
        lv_search_history.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Searches the tapped row's text and passes true as SEARCH_IS_HISTORY.
                search(history.get(position), true);
            }
        });
        // The adapter must exist before loadHistory calls notifyDataSetChanged, hence this order.
        loadHistory();
    }

    private void loadHistory() {
        history.clear();
        historyBeans.clear();
        Cursor cursor = DatabaseHelper.getHelper(this).getReadableDatabase()
                .rawQuery("select _id, riCiName from tb_door_shop order by _id desc limit ?", new String[]{"10"});
        while (cursor.moveToNext()) {
            HhShopHistoryBean bean = new HhShopHistoryBean(cursor.getString(1));
            bean.setSearchId(cursor.getInt(0));
            historyBeans.add(bean);
            history.add(bean.getRiCiName());
        }
        cursor.close();
        historyAdapter.notifyDataSetChanged();
        // The clear link is visible only while there is history to clear.
        tv_clean_search_history.setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private void search(String keyword, boolean fromHistory) {
        // Callers trim the text first, so input of spaces alone also ends here with a toast and no
        // request.
        if (keyword.isEmpty()) {
            ToastUtils.showShort("请输入搜索词!");
            return;
        }
        DatabaseHelper helper = DatabaseHelper.getHelper(this);
        // Deleting any row with the same text before inserting keeps each keyword once and moves a
        // repeated one to the top, because the new row gets the highest _id. Example: history b,
        // a; searching a again gives a, b.
        helper.getWritableDatabase().delete("tb_door_shop", "riCiName = ?", new String[]{keyword});
        helper.getDoorShopDao().create(new HhShopHistoryBean(keyword));
        // Reloaded before leaving, so the list is current when the user comes back.
        loadHistory();
        Bundle bundle = new Bundle();
        bundle.putString("keyword", keyword);
        bundle.putBoolean("SEARCH_IS_HISTORY", fromHistory);
        JumpUtils.ToActivity("searchresult", bundle);
    }

    @Override
    public void onClick(View v) {
        if (v == iv_left_icon || v == closebutton) {
            finish();
        } else if (v == tv_search) {
            search(et_search_keywords.getText().toString().trim(), false);
        } else if (v == iv_cha) {
            et_search_keywords.setText("");
        } else if (v == iv_more) {
            MessageUtil.setMegScan(this, iv_more);
        } else if (v == tv_clean_search_history) {
            alertPopupWindow = new AlertPopupWindow(this, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A null where clause deletes every row of the table.
                    DatabaseHelper.getHelper(SearchActivity.this).getWritableDatabase().delete("tb_door_shop", null, null);
                    loadHistory();
                    alertPopupWindow.dismiss();
                }
            });
            // Shown centred over the activity's decor view.
            alertPopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void resume() {
    }

    @Override
    public void destroy() {
    }
}
