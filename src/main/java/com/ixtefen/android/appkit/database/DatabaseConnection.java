package com.ixtefen.android.appkit.database;

import com.j256.ormlite.support.ConnectionSource;

/**
 * A database a {@link DatabaseHelper} opens, closes and builds its DAOs on.
 */
public abstract class DatabaseConnection
{
    public abstract void open();

    public abstract void close();

    /**
     * The ORMLite connection source the DAOs are created on.
     */
    public abstract ConnectionSource getSource();
}
