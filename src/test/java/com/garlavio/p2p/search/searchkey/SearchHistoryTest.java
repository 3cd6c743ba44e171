/*
 * Writes two keywords and one place through the helper's DAOs and reads them back with raw SQL. It
 * then deletes the same objects through the DAOs and checks that both tables are empty. The tables
 * are emptied at the start, so only rows from this run are counted.
 */
package com.garlavio.p2p.search.searchkey;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import com.garlavio.p2p.base.OdyApplication;
import com.garlavio.p2p.search.global.GlobalHistoryBean;
import com.garlavio.p2p.search.searchkey.utils.HhShopHistoryBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The search history tables: a stored keyword or place comes back newest first, and deleting the listed rows clears them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = OdyApplication.class)
public class SearchHistoryTest {

    /**
     * Orders by _id descending, so the row created last comes first here.
     */
    private static List<String> names(DatabaseHelper helper, String table) {
        List<String> out = new ArrayList<>();
        // The table name is joined into the SQL text, because SQLite cannot bind a table name as a
        // parameter.
        Cursor c = helper.getReadableDatabase().rawQuery("select riCiName from " + table + " order by _id desc", null);
        while (c.moveToNext()) {
            out.add(c.getString(0));
        }
        // Closed here, because the caller only gets the list.
        c.close();
        return out;
    }

    @Test
    public void keywordsAndPlacesAreStoredNewestFirstAndCleared() {
        DatabaseHelper helper = DatabaseHelper.getHelper(RuntimeEnvironment.getApplication());
        helper.getWritableDatabase().delete("tb_door_shop", null, null); // the helper outlives a test's application
        helper.getWritableDatabase().delete("tb_global", null, null);
        // Kept as a list, so the same objects can be handed to delete later.
        List<HhShopHistoryBean> keywords = Arrays.asList(new HhShopHistoryBean("苹果"), new HhShopHistoryBean("大米"));
        for (HhShopHistoryBean k : keywords) {
            helper.getDoorShopDao().create(k);
        }
        GlobalHistoryBean place = new GlobalHistoryBean();
        place.setRiCiName("朝阳门店");
        place.setUserLatitude("39.95");
        helper.geGlobalDao().create(place);

        // 大米 was created second, so it comes first.
        assertEquals(Arrays.asList("大米", "苹果"), names(helper, "tb_door_shop"));
        // Looks the place up by name with a bound parameter.
        Cursor c = helper.getReadableDatabase().rawQuery("select userLatitude from tb_global where riCiName = ?", new String[]{"朝阳门店"});
        c.moveToNext();
        assertEquals("39.95", c.getString(0));
        c.close();

        // delete returns the number of rows removed: both keywords here.
        assertEquals(2, helper.getDoorShopDao().delete(keywords));
        // One row is removed here: the single place.
        assertEquals(1, helper.geGlobalDao().delete(Arrays.asList(place)));
        assertEquals(0, names(helper, "tb_door_shop").size());
        assertEquals(0, names(helper, "tb_global").size());
    }
}
