/*
 * Stores global search history entries in the local database so that each non-empty name has one
 * row. An existing row with the same name is deleted before the new bean is inserted.
 */
package com.garlavio.haihang.bazaar.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.garlavio.p2p.search.global.GlobalHistoryBean;
import com.garlavio.p2p.search.searchkey.DatabaseHelper;
import com.garlavio.p2p.utils.StringUtils;

public class HhUtils {
    /**
     * Saves a global search history entry, replacing an existing one with the same name.
     */
    public static void saveGlobalHistory(GlobalHistoryBean bean, Context mContext) {
        DatabaseHelper databaseHelper = DatabaseHelper.getHelper(mContext);
        String riCiName = bean.getRiCiName();
        // An empty name saves nothing.
        if (StringUtils.isEmpty(riCiName)) {
            return;
        }

        if (hasData(riCiName, mContext)) {
            String sql = "RICINAME =?";
            databaseHelper.getReadableDatabase().delete("TB_GLOBAL", sql, new String[]{riCiName});
        }

        // A failed insert is only printed, so a row deleted above for this name stays deleted.
        try {
            DatabaseHelper.getHelper(mContext).geGlobalDao().create(bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns whether a global history entry with the given name exists.
     */
    public static boolean hasData(String str,Context context){
        SQLiteDatabase sqLiteDatabase = DatabaseHelper.getHelper(context).getReadableDatabase();
        String sql = "select _id as _id,riCiName from tb_global where riCiName =?";
        Cursor cursor = sqLiteDatabase.rawQuery(sql,new String[]{str});
        // Returns true as soon as the query yields one row, since moveToNext on a fresh cursor
        // moves to the first row.
        if (cursor.moveToNext()){
            return true;
        }
        return false;
    }
}
