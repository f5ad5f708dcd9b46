/*
 * A greenDAO open helper that overrides the inherited upgrade step. On a version change, it calls
 * DbUpgradeHelper.migrate with callbacks that create or drop every DaoMaster table, together with
 * the DAO classes to carry over. DatabaseOperatorImpl constructs it when it opens the database.
 */
package com.dalveren.storage.db.impl;

import android.content.Context;

import com.dalveren.storage.db.impl.generate.DaoMaster;
import com.dalveren.storage.db.impl.generate.TestBeanDao;

import org.greenrobot.greendao.database.Database;

public class DevDatabaseOpenHelper extends DaoMaster.DevOpenHelper{
    public DevDatabaseOpenHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // When a new entity DAO is added to the schema, its class must also be added to this
        // argument list.
        DbUpgradeHelper.migrate(db,
                new DbUpgradeHelper.SchemaCallbacks() {
                    @Override
                    public void onCreateAllTables(Database db, boolean ifNotExists) {
                        DaoMaster.createAllTables(db, ifNotExists);
                    }

                    @Override
                    public void onDropAllTables(Database db, boolean ifExists) {
                        DaoMaster.dropAllTables(db, ifExists);
                    }
                },
                // DB 迁移的时候 所有的的 Dao Class都需要传
                TestBeanDao.class);
    }
}
