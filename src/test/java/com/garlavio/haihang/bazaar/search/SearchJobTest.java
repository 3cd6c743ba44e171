/*
 * Follows search paths across activities: typing a keyword, reusing a kept keyword, tapping a
 * category in the tree, and the store-search result. The keyword and category paths end in
 * JKLSearchResultActivity, fetched with next. Its list is checked by product name through
 * StoreJobTest.texts. Those paths store the merchant id in the application before they start. The
 * clearing test checks in a freshly built search activity that the kept keywords stay cleared.
 */
package com.garlavio.haihang.bazaar.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.garlavio.haihang.bazaar.store.StoreJobTest.texts;
import static testsupport.ShopTest.next;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.garlavio.haihang.bazaar.R;
import com.garlavio.haihang.bazaar.classify.DsClassifyFragment;
import com.garlavio.p2p.base.OdyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.ShopTest;

/** Search by keyword, again from the kept keywords, or by a category of the category tree: the result list shows the store's matching products; the kept keywords can be cleared; the store search result lists the stores that sell what was searched. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobTest extends ShopTest {

    @Test
    public void searchByKeywordShowsTheResults() {
        // The merchant id is both stored in the application and passed in the intent.
        OdyApplication.putValueByKey("merchantId", "1001");
        HhDoorShopSearchActivity search = Robolectric.buildActivity(HhDoorShopSearchActivity.class,
                new Intent().putExtra("merchantId", "1001")).setup().get();
        ((TextView) search.findViewById(R.id.et_search_keywords)).setText("苹果");
        search.findViewById(R.id.door_tv_search).performClick();

        JKLSearchResultActivity result = next(JKLSearchResultActivity.class);
        RecyclerView list = (RecyclerView) result.findViewById(R.id.recycler_seachreuslt);
        // getChildCount counts only laid-out rows, so the wait ends once both apple products are
        // bound.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("[红富士苹果 1kg, 青苹果 1kg]", texts(list, R.id.tv_product_name).toString());
        assertEquals("苹果", ((TextView) result.findViewById(R.id.et_search)).getText().toString());
        // The search activity, still alive behind the result, now lists the keyword first in its
        // history and shows the clean button.
        ListView history = (ListView) search.findViewById(R.id.lv_search_history);
        assertEquals("苹果", history.getAdapter().getItem(0));
        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_clean_search_history).getVisibility());
    }

    @Test
    public void aCategoryOfTheTreeShowsItsProducts() {
        OdyApplication.putValueByKey("merchantId", "1001");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its views can be found right after.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DsClassifyFragment()).commitNow();
        View tree = host.findViewById(R.id.sList);
        waitFor(() -> texts(tree, R.id.name).contains("香蕉"));
        // texts reads the tree in layout order, so each first-level name comes before its own
        // second-level names.
        assertEquals("[水果, 苹果, 香蕉, 蔬菜, 叶菜]", texts(tree, R.id.name).toString());

        ((ViewGroup) ((RecyclerView) tree.findViewById(R.id.thrGv)).getChildAt(1)).findViewById(R.id.three_type).performClick();
        JKLSearchResultActivity result = next(JKLSearchResultActivity.class);
        RecyclerView list = (RecyclerView) result.findViewById(R.id.recycler_seachreuslt);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("[进口香蕉 500g]", texts(list, R.id.tv_product_name).toString());
        assertEquals("香蕉", ((TextView) result.findViewById(R.id.et_search)).getText().toString());
    }

    @Test
    public void aKeptKeywordSearchesAgainAndClearingEmptiesTheHistory() {
        OdyApplication.putValueByKey("merchantId", "1001");
        HhDoorShopSearchActivity search = Robolectric.buildActivity(HhDoorShopSearchActivity.class,
                new Intent().putExtra("merchantId", "1001")).setup().get();
        ((TextView) search.findViewById(R.id.et_search_keywords)).setText("香蕉");
        search.findViewById(R.id.door_tv_search).performClick();
        next(JKLSearchResultActivity.class);

        ListView history = (ListView) search.findViewById(R.id.lv_search_history);
        // Item 0 is the keyword just searched. The result opened from it carries the history flag.
        history.performItemClick(null, 0, 0);
        JKLSearchResultActivity again = next(JKLSearchResultActivity.class);
        assertTrue(again.getIntent().getBooleanExtra("SEARCH_IS_HISTORY", false));
        RecyclerView list = (RecyclerView) again.findViewById(R.id.recycler_seachreuslt);
        waitFor(() -> list.getChildCount() == 1);
        assertEquals("[进口香蕉 500g]", texts(list, R.id.tv_product_name).toString());

        search.findViewById(R.id.tv_clean_search_history).performClick();
        // The history empties only after the popup's confirm is clicked.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_alert_confirm).performClick();
        assertEquals(0, history.getAdapter().getCount());
        // A new search activity hides the history list, so the clearing outlasted the activity
        // that did it.
        HhDoorShopSearchActivity later = Robolectric.buildActivity(HhDoorShopSearchActivity.class,
                new Intent().putExtra("merchantId", "1001")).setup().get();
        assertEquals(View.GONE, later.findViewById(R.id.lv_search_history).getVisibility());
    }

    @Test
    public void theStoreSearchResultListsTheStoresOfTheSearchedWord() throws Exception {
        // The searched word travels in the extra named merchantId.
        HhSearchResultActivity result = Robolectric.buildActivity(HhSearchResultActivity.class,
                new Intent().putExtra("merchantId", "苹果")).setup().get();
        // The queued answers and the main looper's idle bring the list in, so no wait is needed
        // before the count.
        answersQueued();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) result.findViewById(R.id.recycler_doorresult);
        // 红富士苹果 in three stores, 青苹果 in one.
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, result.findViewById(R.id.search_refresh).getVisibility());
    }
}
