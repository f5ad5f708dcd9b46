package com.dalveren.shopeetracker.eventhandler

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.dalveren.shopeetracker.model.UserAction

/**
 * Stores the formatted actions in SQLite until they are uploaded. Actions arriving before init
 * are dropped.
 */
internal object EventRepository {

    private const val TABLE = "events"
    private var helper: SQLiteOpenHelper? = null

    @Synchronized
    fun init(context: Context) {
        if (helper != null) {
            return
        }
        helper = object : SQLiteOpenHelper(context.applicationContext, "shopee_tracker.db", null, 1) {
            override fun onCreate(db: SQLiteDatabase) {
                db.execSQL("CREATE TABLE $TABLE (id INTEGER PRIMARY KEY AUTOINCREMENT, type INTEGER, data TEXT)")
            }

            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            }
        }
    }

    fun add(userAction: UserAction) {
        batchAdd(listOf(userAction))
    }

    fun batchAdd(userActions: List<UserAction>) {
        val db = helper?.writableDatabase ?: return
        db.beginTransaction()
        try {
            for (action in userActions) {
                val values = ContentValues()
                values.put("type", action.type)
                values.put("data", action.actionData)
                db.insert(TABLE, null, values)
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /**
     * The oldest stored actions of the type, at most limit of them, rebuilt with their row ids.
     */
    fun query(type: Int, limit: Int): List<UserAction> {
        val db = helper?.readableDatabase ?: return emptyList()
        val result = mutableListOf<UserAction>()
        db.query(TABLE, arrayOf("id", "data"), "type = ?", arrayOf(type.toString()), null, null, "id", limit.toString())
            .use { cursor ->
                while (cursor.moveToNext()) {
                    result.add(UserAction.from(cursor.getLong(0), type, cursor.getString(1)))
                }
            }
        return result
    }

    fun delete(userActions: List<UserAction>) {
        val db = helper?.writableDatabase ?: return
        for (action in userActions) {
            db.delete(TABLE, "id = ?", arrayOf(action.id.toString()))
        }
    }
}
