/*
 * Opens a versioned database from the constructor through subclass hooks and keeps the wrappers
 * registered for it by name. Opening asks for version, name and connection, fills a fresh wrapper
 * map, then opens the connection; closing releases each wrapper, clears the map, closes the
 * connection and empties ORMLite's shared DAO caches.
 */
package com.ixtefen.android.appkit.database;

import com.ixtefen.android.appkit.database.dao.DaoWrapper;
import com.j256.ormlite.dao.DaoManager;

import java.util.HashMap;
import java.util.Locale;

public abstract class DatabaseHelper
{
    public DatabaseConnection database;
    private HashMap<String, DaoWrapper> daos;
    private int version = -1;

    public DatabaseHelper()
    {
        openDatabase();
    }

    private void openDatabase()
    {
        final int version = getVersion();
        if(version < 0 || this.version == version)
        {
            return;
        }
        this.version = version;

        //create database
        database = createDatabase(String.format(Locale.ENGLISH, getDbName() + "%d" + ".db", this.version), this);

        // Must run before registerDao is used, because registerDao writes into the map created
        // here.
        createDaos();

        database.open();
    }

    private void createDaos()
    {
        daos = new HashMap<>();
        registerDaos();
    }

    public abstract DatabaseConnection createDatabase(String filename, DatabaseHelper helper);

    public abstract void registerDaos();

    public abstract String getDbName();

    public abstract int getVersion();

    public void closeDatabase()
    {
        version = -1;
        if(database == null)
        {
            return;
        }

        for(DaoWrapper value : daos.values())
        {
            value.release();
        }

        daos.clear();

        database.close();
        DaoManager.clearCache();
        DaoManager.clearDaoCache();
    }

    public void registerDao(String name, DaoWrapper daoWrapper)
    {
        daos.put(name, daoWrapper);
    }

    public HashMap<String, DaoWrapper> getDaos()
    {
        return daos;
    }
}
