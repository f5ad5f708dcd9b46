package com.dalveren.sz.sztrackingkit.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.litesuits.orm.db.assit.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * SQLite queue of tracking events, oldest first.
 */
public class TrackingDatabase {

    private static final String TABLE = "tracking_event";

    private final SQLiteOpenHelper helper;
    private SQLiteDatabase database;

    public TrackingDatabase(Context context, String name) {
        helper = new SQLiteOpenHelper(context, name, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, data BLOB)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public void init() {
        database = helper.getWritableDatabase();
    }

    /**
     * True until init has opened the database.
     */
    public boolean isBusy() {
        return database == null;
    }

    public long count(Class<SZTrackingDBModel> clazz) {
        return DatabaseUtils.queryNumEntries(database, TABLE);
    }

    public List<SZTrackingDBModel> query(QueryBuilder<SZTrackingDBModel> builder) {
        String limit = builder.getLimitLength() < 0 ? null
                : builder.getLimitStart() + "," + builder.getLimitLength();
        List<SZTrackingDBModel> models = new ArrayList<>();
        try (Cursor cursor = database.query(TABLE, new String[]{"id", "data"}, null, null, null, null, "id", limit)) {
            while (cursor.moveToNext()) {
                models.add(new SZTrackingDBModel(cursor.getLong(0), cursor.getBlob(1)));
            }
        }
        return models;
    }

    public void insert(SZTrackingDBModel model) {
        ContentValues values = new ContentValues();
        values.put("data", model.getData());
        database.insert(TABLE, null, values);
    }

    public void insertList(List<SZTrackingDBModel> models) {
        database.beginTransaction();
        try {
            for (SZTrackingDBModel model : models) {
                insert(model);
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Returns the number of rows deleted.
     */
    public int delete(List<SZTrackingDBModel> models) {
        int deleted = 0;
        for (SZTrackingDBModel model : models) {
            deleted += database.delete(TABLE, "id = ?", new String[]{String.valueOf(model.getId())});
        }
        return deleted;
    }
}
