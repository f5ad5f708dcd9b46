package com.dalveren.storage.db.impl;

import android.database.Cursor;
import android.text.TextUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Upgrades the schema while keeping the rows: each listed table is copied aside, all tables are
 * dropped and created anew, and the columns that the old and new tables share are copied back.
 */
public final class DbUpgradeHelper {

    private static final String TEMP_SUFFIX = "_TEMP";

    /**
     * Creates and drops all tables of the schema.
     */
    public interface SchemaCallbacks {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    private DbUpgradeHelper() {
    }

    @SafeVarargs
    public static void migrate(Database db, SchemaCallbacks callbacks,
                               Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<DaoConfig> saved = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            DaoConfig config = new DaoConfig(db, daoClass);
            if (tableExists(db, config.tablename)) {
                String temp = quote(config.tablename + TEMP_SUFFIX);
                db.execSQL("DROP TABLE IF EXISTS " + temp);
                db.execSQL("CREATE TEMPORARY TABLE " + temp + " AS SELECT * FROM " + quote(config.tablename));
                saved.add(config);
            }
        }

        callbacks.onDropAllTables(db, true);
        callbacks.onCreateAllTables(db, false);

        for (DaoConfig config : saved) {
            String temp = quote(config.tablename + TEMP_SUFFIX);
            List<String> oldColumns = columnsOf(db, temp);
            List<String> shared = new ArrayList<>();
            for (String column : config.allColumns) {
                if (oldColumns.contains(column)) {
                    shared.add(quote(column));
                }
            }
            if (!shared.isEmpty()) {
                String columns = TextUtils.join(",", shared);
                db.execSQL("INSERT INTO " + quote(config.tablename) + " (" + columns + ") SELECT "
                        + columns + " FROM " + temp);
            }
            db.execSQL("DROP TABLE " + temp);
        }
    }

    private static boolean tableExists(Database db, String table) {
        try (Cursor cursor = db.rawQuery(
                "SELECT COUNT(*) FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table})) {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        }
    }

    private static List<String> columnsOf(Database db, String quotedTable) {
        try (Cursor cursor = db.rawQuery("SELECT * FROM " + quotedTable + " LIMIT 0", null)) {
            return Arrays.asList(cursor.getColumnNames());
        }
    }

    private static String quote(String name) {
        return "\"" + name + "\"";
    }
}
