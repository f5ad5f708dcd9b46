/*
 * Gathers the subclass's migrations and, for the given source and target versions, executes on the
 * supplied SQLite database the statements of each migration whose end version lies after the
 * source and at or before the target, in list order.
 */
package com.ixtefen.android.appkit.database;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the SQL statements of every migration that applies between two schema versions.
 */
public abstract class SqlMigrator
{
    private int fromVersion;
    private int toVersion;
    private SQLiteDatabase database;
    private ArrayList<Migration> migrations;

    public SqlMigrator(SQLiteDatabase database, int fromVersion, int toVersion)
    {
        this.fromVersion = fromVersion;
        this.toVersion = toVersion;
        this.database = database;
        this.migrations = new ArrayList<>();
    }

    public void loadMigrations()
    {
        migrations.addAll(getMigrations());
    }

    public void migrate()
    {
        loadMigrations();
        try
        {
            for(Migration migration : migrations)
            {
                if(migration.appliesTo(fromVersion, toVersion))
                {
                    // Statements are split on semicolons and empty pieces, such as the gap in ;;,
                    // are skipped, so going from 2 to 5 runs a migration ending at 4 but not one
                    // ending at 2.
                    String[] sqls = migration.getSql().split(";");
                    for(String sql : sqls)
                    {
                        if(!TextUtils.isEmpty(sql))
                        {
                            database.execSQL(sql);
                        }
                    }
                }
            }
        }
        catch(SQLException e)
        {
            throw e;
        }
    }

    public abstract List<Migration> getMigrations();
}
