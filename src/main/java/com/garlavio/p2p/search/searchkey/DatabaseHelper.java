/*
 * Keeps one helper for the whole process on the application context, plus two Dao objects, one per
 * table, that turn beans into ContentValues and delete rows by the bean's id. Both tables are
 * created together at version 1 the first time the database file is opened. SearchActivity also
 * queries and deletes tb_door_shop directly through this helper.
 */
package com.garlavio.p2p.search.searchkey;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.garlavio.p2p.search.global.GlobalHistoryBean;
import com.garlavio.p2p.search.searchkey.utils.HhShopHistoryBean;

import java.util.Collection;

/**
 * The search history database: tb_global (places searched for the delivery address) and
 * tb_door_shop (keywords searched for goods), newest row = highest _id.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "search_history.db";
    /**
     * Created lazily by getHelper and never released.
     */
    private static DatabaseHelper instance;

    private final Dao<GlobalHistoryBean> globalDao = new Dao<GlobalHistoryBean>("tb_global") {
        @Override
        ContentValues values(GlobalHistoryBean bean) {
            ContentValues v = new ContentValues();
            v.put("riCiName", bean.getRiCiName());
            v.put("userCity", bean.getUserCity());
            v.put("userLongitude", bean.getUserLongitude());
            v.put("userLatitude", bean.getUserLatitude());
            v.put("provinceName", bean.getProvinceName());
            v.put("cityName", bean.getCityName());
            v.put("adName", bean.getAdName());
            return v;
        }

        @Override
        int id(GlobalHistoryBean bean) {
            return bean.getSearchId();
        }

        @Override
        void setId(GlobalHistoryBean bean, int id) {
            bean.setSearchId(id);
        }
    };

    private final Dao<HhShopHistoryBean> doorShopDao = new Dao<HhShopHistoryBean>("tb_door_shop") {
        @Override
        ContentValues values(HhShopHistoryBean bean) {
            ContentValues v = new ContentValues();
            v.put("riCiName", bean.getRiCiName());
            return v;
        }

        @Override
        int id(HhShopHistoryBean bean) {
            return bean.getSearchId();
        }

        @Override
        void setId(HhShopHistoryBean bean, int id) {
            bean.setSearchId(id);
        }
    };

    private DatabaseHelper(Context context) {
        super(context, DB_NAME, null, 1);
    }

    public static synchronized DatabaseHelper getHelper(Context context) {
        if (instance == null) {
            // The application context is kept so the singleton holds no Activity, and synchronized
            // stops two threads from creating two helpers.
            instance = new DatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table tb_global (_id integer primary key autoincrement, riCiName text, userCity text,"
                + " userLongitude text, userLatitude text, provinceName text, cityName text, adName text)");
        // onCreate runs only when the database file does not exist yet, so a change to these
        // statements does not reach a database that already exists at version 1.
        db.execSQL("create table tb_door_shop (_id integer primary key autoincrement, riCiName text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public Dao<GlobalHistoryBean> geGlobalDao() {
        return globalDao;
    }

    public Dao<HhShopHistoryBean> getDoorShopDao() {
        return doorShopDao;
    }

    /** Writes and deletes the rows of one table, one bean a row. */
    public abstract class Dao<T> {
        private final String table;

        Dao(String table) {
            this.table = table;
        }

        abstract ContentValues values(T bean);

        abstract int id(T bean);

        abstract void setId(T bean, int id);

        /** Inserts the bean as a new row and gives it the row's id. */
        public int create(T bean) {
            long id = getWritableDatabase().insert(table, null, values(bean));
            // insert returns -1 on failure, so the bean then gets id -1 and the method returns 0;
            // otherwise it returns 1. The long id is cast to int.
            setId(bean, (int) id);
            return id < 0 ? 0 : 1;
        }

        /** Deletes the rows of these beans, by id. */
        public int delete(Collection<T> beans) {
            int n = 0;
            for (T bean : beans) {
                // Runs one delete per bean and adds up the counts. A bean whose id was never set
                // (0) matches no row, because autoincrement ids start at 1.
                n += getWritableDatabase().delete(table, "_id = ?", new String[]{String.valueOf(id(bean))});
            }
            return n;
        }
    }
}
