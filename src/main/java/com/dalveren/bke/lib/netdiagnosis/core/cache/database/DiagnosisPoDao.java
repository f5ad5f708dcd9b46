/*
 * Maps DiagnosisPo records to the DIAGNOSIS_PO SQLite table for greenDAO: a nullable autoincrement
 * long key, a type name, a JSON text body and a required modify time. The static helpers create or
 * drop the table. The bindValues pair writes an entity's fields to statement slots 1 to 4, and the
 * readEntity pair reads cursor columns back in the same order. The Properties ordinals, the CREATE
 * column order, the bind indexes and the cursor offsets must therefore change together. After an
 * insert greenDAO hands back the row id, which is written into the entity as its key.
 */
package com.dalveren.bke.lib.netdiagnosis.core.cache.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.dalveren.bke.lib.netdiagnosis.core.model.po.DiagnosisPo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "DIAGNOSIS_PO".
*/
public class DiagnosisPoDao extends AbstractDao<DiagnosisPo, Long> {

    public static final String TABLENAME = "DIAGNOSIS_PO";

    /**
     * Properties of entity DiagnosisPo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag true makes mId the entity key, stored in the "_id"
         * column.
         */
        public final static Property MId = new Property(0, Long.class, "mId", true, "_id");
        public final static Property MDiagnosisType = new Property(1, String.class, "mDiagnosisType", false, "M_DIAGNOSIS_TYPE");
        public final static Property MJsonContent = new Property(2, String.class, "mJsonContent", false, "M_JSON_CONTENT");
        /**
         * A primitive long, matching the NOT NULL column; the other three properties use reference
         * types and may be null.
         */
        public final static Property MModifyTime = new Property(3, long.class, "mModifyTime", false, "M_MODIFY_TIME");
    }


    public DiagnosisPoDao(DaoConfig config) {
        super(config);
    }
    
    public DiagnosisPoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "DIAGNOSIS_PO"
        // (...), so calling it on an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"DIAGNOSIS_PO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: mId
                "\"M_DIAGNOSIS_TYPE\" TEXT," + // 1: mDiagnosisType
                "\"M_JSON_CONTENT\" TEXT," + // 2: mJsonContent
                "\"M_MODIFY_TIME\" INTEGER NOT NULL );"); // 3: mModifyTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DIAGNOSIS_PO\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, DiagnosisPo entity) {
        // Clearing first matters because statements are reused. A null field skips its bind, and
        // that slot must read as SQL NULL rather than keep the previous entity's value. With a
        // null id the insert lets AUTOINCREMENT pick the key.
        stmt.clearBindings();
 
        Long mId = entity.getRecordId();
        if (mId != null) {
            stmt.bindLong(1, mId);
        }
 
        String mDiagnosisType = entity.getDiagnosisTypeName();
        if (mDiagnosisType != null) {
            stmt.bindString(2, mDiagnosisType);
        }
 
        String mJsonContent = entity.getJsonContent();
        if (mJsonContent != null) {
            stmt.bindString(3, mJsonContent);
        }
        // Bound unconditionally since the value is a primitive and the column is NOT NULL.
        stmt.bindLong(4, entity.getModifyTime());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, DiagnosisPo entity) {
        // Same binding as the DatabaseStatement overload, here for the platform SQLiteStatement;
        // keep both in step when a column changes.
        stmt.clearBindings();
 
        Long mId = entity.getRecordId();
        if (mId != null) {
            stmt.bindLong(1, mId);
        }
 
        String mDiagnosisType = entity.getDiagnosisTypeName();
        if (mDiagnosisType != null) {
            stmt.bindString(2, mDiagnosisType);
        }
 
        String mJsonContent = entity.getJsonContent();
        if (mJsonContent != null) {
            stmt.bindString(3, mJsonContent);
        }
        stmt.bindLong(4, entity.getModifyTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so a query can place them
        // after other columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public DiagnosisPo readEntity(Cursor cursor, int offset) {
        // Column 3 is read without a null check because the table declares it NOT NULL; the
        // argument order must match the constructor's parameter order.
        DiagnosisPo entity = new DiagnosisPo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // mId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mDiagnosisType
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // mJsonContent
            cursor.getLong(offset + 3) // mModifyTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, DiagnosisPo entity, int offset) {
        // Refreshes an existing instance in place, using the same column order as the
        // constructor-based read above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDiagnosisType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setJsonText(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setModifyTime(cursor.getLong(offset + 3));
     }
    
    @Override
    public final Long updateKeyAfterInsert(DiagnosisPo entity, long rowId) {
        // Copies the SQLite row id into the entity so a later update or delete can find the row;
        // for example, the first insert into a new table sets id 1.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(DiagnosisPo entity) {
        // A null entity yields a null key rather than failing; hasKey below has no such check and
        // expects a non-null entity.
        if(entity != null) {
            return entity.getRecordId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(DiagnosisPo entity) {
        return entity.getRecordId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Tells greenDAO that DiagnosisPo entities may be updated in place.
        return true;
    }
    
}
