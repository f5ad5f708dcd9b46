/*
 * Keeps a local SQLite record of media items, keyed by media id, with their size, file paths,
 * upload URLs, duration, upload status and timestamps. Callers reach one shared helper through
 * instance, add a row with insert, then move it forward with updateUploadStatus or
 * updateOnCompressSuccess. They read it back with queryStatusById and remove rows by id or by age.
 * Each write stamps lastUpdateTime with the current time, and deleteExpiredData uses that column
 * to decide which rows to remove. Failures inside the data methods are caught in each method and
 * do not reach the caller.
 */
package com.dalveren.sz.library.mediabridge.sql

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.dalveren.bke.lib.livechatbase.LogProvider
import com.dalveren.sz.library.mediabridge.bridge.BaseMediaBridge
import java.util.Arrays

/**
 * The application context is read from BaseMediaBridge only when instance is first accessed, since
 * that is the only place the constructor is called.
 */
class SqlHelper :
    SQLiteOpenHelper(
        BaseMediaBridge.mApplicationContext,
        DATABASE_NAME,
        null,
        DATABASE_VERSION
    ) {

    companion object {
        private const val DATABASE_NAME = "media_select"
        private const val TABLE_NAME = "Media_UPLOAD_INFO"
        /**
         * Raising this number makes onUpgrade run on existing installs, and that drops every
         * stored row.
         */
        private const val DATABASE_VERSION = 4

        /**
         * The SYNCHRONIZED lazy makes concurrent first callers share one helper, so they share one
         * underlying database connection.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            SqlHelper()
        }

        val instance: SqlHelper by instanceLazy
    }

    private fun createTable(db: SQLiteDatabase) {
        // The id column is the primary key, so the table holds at most one row per media id.
        val SQL_CREATE_ENTRIES = "CREATE TABLE IF NOT EXISTS " +
                "$TABLE_NAME(" +
                "${MediaInfoEntity.COLUMN_ID} TEXT PRIMARY KEY," +
                "type INTEGER," +
                "width INTEGER," +
                "height INTEGER," +
                "imageFilePath TEXT," +
                "${MediaInfoEntity.COLUMN_VIDEO_COVER_PATH} TEXT," +
                "${MediaInfoEntity.COLUMN_VIDEO_PATH} TEXT," +
                "imageUrl TEXT," +
                "${MediaInfoEntity.COLUMN_VIDEO_COVER_URL} TEXT," +
                "${MediaInfoEntity.COLUMN_VIDEO_URL} TEXT," +
                "videoDuration INTEGER," +
                "status INTEGER," +
                "lastUpdateTime INTEGER," +
                "uploadCostTime INTEGER)"
        LogProvider.getLogger().debug("MediaBridge", "SqlHelper createTable ${db.path}${db.isOpen}")
        // IF NOT EXISTS lets onCreate and onUpgrade both call this without failing on a table that
        // is already there.
        db.execSQL(SQL_CREATE_ENTRIES)
    }

    override fun onCreate(db: SQLiteDatabase) {
        createTable(db)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        LogProvider.getLogger().debug("MediaBridge", "SqlHelper onUpgrade ${db.path}")
        val SQL_DROP_ENTRIES = "DROP TABLE IF EXISTS $TABLE_NAME"
        // Rows are not migrated: the table is dropped and recreated empty for any version change.
        db.execSQL(SQL_DROP_ENTRIES)
        createTable(db)
    }

    /**
     * Writes every column except uploadCostTime, which stays null until updateOnCompressSuccess
     * sets it. On a duplicate id, SQLiteDatabase.insert returns -1 and logs the conflict; it does
     * not replace the existing row.
     */
    fun insert(entity: MediaInfoEntity) {
        try {
            LogProvider.getLogger().debug("MediaBridge", "SqlHelper insert $entity")
            val values = ContentValues().apply {
                put(MediaInfoEntity.COLUMN_ID, entity.id)
                put("type", entity.type)
                put("width", entity.width)
                put("height", entity.height)
                put("imageFilePath", entity.imageFilePath)
                put(MediaInfoEntity.COLUMN_VIDEO_COVER_PATH, entity.videoCoverFilePath)
                put(MediaInfoEntity.COLUMN_VIDEO_PATH, entity.videoFilePath)
                put("imageUrl", entity.imageUrl)
                put(MediaInfoEntity.COLUMN_VIDEO_COVER_URL, entity.videoCoverUrl)
                put(MediaInfoEntity.COLUMN_VIDEO_URL, entity.videoUrl)
                put("videoDuration", entity.videoDuration)
                put("status", entity.status)
                put("lastUpdateTime", entity.lastUpdateTime)
            }
            val newRowId = writableDatabase?.insert(TABLE_NAME, null, values)
            LogProvider.getLogger().debug("MediaBridge", "insert row ID $newRowId")
        } catch (e: Throwable) {
            LogProvider.getLogger().error("MediaBridge", "throwable: $e")
        }
    }

    /**
     * Also stamps lastUpdateTime with the current time, so a row that keeps being updated stays
     * newer than a deleteExpiredData cutoff. The update affects 0 rows if the id is not stored.
     */
    fun updateUploadStatus(mediaId: String, status: Int) {
        try {
            LogProvider.getLogger().debug("MediaBridge", "SqlHelper onUploadStatusUpdate $mediaId $status")
            val cv = ContentValues().apply {
                put("status", status)
                put("lastUpdateTime", System.currentTimeMillis())
            }
            val selection = MediaInfoEntity.COLUMN_ID + " = ?"
            val selectionArgs = arrayOf(mediaId)
            val result = writableDatabase?.update(TABLE_NAME, cv, selection, selectionArgs)
            LogProvider.getLogger().debug("MediaBridge", "onUploadStatusUpdate result $result")
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Returns null when no row matches or when reading fails. The id is bound as a selection
     * argument rather than joined into the SQL text.
     */
    fun queryStatusById(id: String): MediaInfoEntity? {
        LogProvider.getLogger().debug("MediaBridge", "SqlHelper queryStatusById $id")
        var result: MediaInfoEntity? = null
        var cursor: Cursor? = null
        try {
            val selection = MediaInfoEntity.COLUMN_ID + " = ?"
            val selectionArgs = arrayOf(id)
            cursor = readableDatabase.query(
                TABLE_NAME,
                null,
                selection,
                selectionArgs,
                null,
                null,
                null
            )
            // With id as the primary key, at most one row can match. If more did, the last one
            // read would win.
            while (cursor.moveToNext()) {
                val mediaId =
                    cursor.getString(cursor.getColumnIndex(MediaInfoEntity.COLUMN_ID))
                LogProvider.getLogger().debug("MediaBridge", "query $mediaId")
                if (id == mediaId) {
                    val mediaInfoId =
                        cursor.getString(cursor.getColumnIndex(MediaInfoEntity.COLUMN_ID))
                    val width =
                        cursor.getInt(cursor.getColumnIndex("width"))
                    val height =
                        cursor.getInt(cursor.getColumnIndex("height"))
                    val videoCoverFilePath =
                        cursor.getString(cursor.getColumnIndex(MediaInfoEntity.COLUMN_VIDEO_COVER_PATH))
                    val videoFilePath =
                        cursor.getString(cursor.getColumnIndex(MediaInfoEntity.COLUMN_VIDEO_PATH))
                    val videoCoverUrl =
                        cursor.getString(cursor.getColumnIndex(MediaInfoEntity.COLUMN_VIDEO_COVER_URL))
                    val videoUrl =
                        cursor.getString(cursor.getColumnIndex(MediaInfoEntity.COLUMN_VIDEO_URL))
                    val videoDuration =
                        cursor.getInt(cursor.getColumnIndex("videoDuration"))
                    val status =
                        cursor.getInt(cursor.getColumnIndex("status"))
                    // The returned entity is built from the stored size, video paths, URLs,
                    // duration and status. Type and lastUpdateTime are set here rather than read
                    // from the row, and the image path and URL columns are not read.
                    val lastUpdateTime = System.currentTimeMillis()
                    result = MediaInfoEntity(
                        id = mediaInfoId,
                        type = 2,
                        width = width,
                        height = height,
                        videoCoverFilePath = videoCoverFilePath,
                        videoFilePath = videoFilePath,
                        videoCoverUrl = videoCoverUrl,
                        videoUrl = videoUrl,
                        videoDuration = videoDuration,
                        status = status,
                        lastUpdateTime = lastUpdateTime
                    )
                }
            }
            // The cursor is closed here on success, and the finally block closes it when an
            // exception skips this step.
            if (!cursor.isClosed) {
                cursor.close()
            }
        } catch (e: Throwable) {
            LogProvider.getLogger().error("MediaBridge", "throwable: $e")
        } finally {
            if (cursor != null && !cursor.isClosed) {
                cursor.close()
            }
        }
        LogProvider.getLogger().debug("MediaBridge", "query queryStatusById $result")
        return result
    }

    /**
     * Deletes every row whose id is in the array in one statement. Ids with no stored row are
     * ignored.
     */
    fun deleteById(ids: Array<String>) {
        LogProvider.getLogger()
            .debug("MediaBridge", "SqlHelper deleteById ${Arrays.toString(ids)}")
        try {
            // one bound placeholder per id
            val selection = "${MediaInfoEntity.COLUMN_ID} IN (" + ids.joinToString(",") { "?" } + ")"
            val result = writableDatabase?.delete(TABLE_NAME, selection, ids)
            LogProvider.getLogger().debug("MediaBridge", "deleteById $result")
        } catch (e: Throwable) {
            LogProvider.getLogger().error("MediaBridge", "throwable: $e")
        }
    }

    /**
     * Only the size, video URLs, duration, status and uploadCostTime come from the entity. File
     * paths, type and image columns keep their stored values, and lastUpdateTime becomes the
     * current time.
     */
    fun updateOnCompressSuccess(entity: MediaInfoEntity) {
        try {
            val mediaId = entity.id
            LogProvider.getLogger()
                .debug("MediaBridge", "SqlHelper onSuccessUpdate $mediaId $entity")

            val cv = ContentValues().apply {
                put("width", entity.width)
                put("height", entity.height)
                put(MediaInfoEntity.COLUMN_VIDEO_COVER_URL, entity.videoCoverUrl)
                put(MediaInfoEntity.COLUMN_VIDEO_URL, entity.videoUrl)
                put("videoDuration", entity.videoDuration)
                put("status", entity.status)
                put("lastUpdateTime", System.currentTimeMillis())
                put("uploadCostTime", entity.uploadCostTime)
            }
            val selection = MediaInfoEntity.COLUMN_ID + " = ?"
            val selectionArgs = arrayOf(mediaId)
            val result = writableDatabase?.update(TABLE_NAME, cv, selection, selectionArgs)
            LogProvider.getLogger().debug("MediaBridge", "onCompressSuccessUpdate $result")
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * timePeriod is an exclusive cutoff in the same units as lastUpdateTime, which elsewhere is
     * System.currentTimeMillis().
     */
    fun deleteExpiredData(timePeriod: String) {
        LogProvider.getLogger().debug("MediaBridge", "SqlHelper deleteExpiredData $timePeriod")
        try {
            val selection = "lastUpdateTime < ?"

            // The bound string has no affinity, so SQLite converts it to a number to compare with
            // the INTEGER column. For example, "1000" deletes a row stamped 999 but keeps one
            // stamped 1000.
            val selectionArgs = arrayOf(timePeriod)
            val deletedRows = writableDatabase?.delete(
                TABLE_NAME,
                selection,
                selectionArgs
            )
            LogProvider.getLogger().debug("MediaBridge", "deleteExpiredData $deletedRows")
        } catch (e: Throwable) {
        }
    }
}
