/*
 * Lazily creates an ORMLite DAO for one class on the wrapped connection's source, with object
 * caching on, and reuses it on later calls; release empties that cache but keeps the DAO.
 */
package com.ixtefen.android.appkit.database.dao;

import com.ixtefen.android.appkit.database.DatabaseConnection;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;

import java.sql.SQLException;

public abstract class DaoWrapper<D, T>
{
	private Dao<D, T> dao;
	private final DatabaseConnection connection;
	private Class<D> daoClass;

	public DaoWrapper(DatabaseConnection connection, Class<D> daoClass)
	{
		this.connection = connection;
		this.daoClass = daoClass;
	}

	public void release()
	{
		if(dao != null)
		{
			dao.clearObjectCache();
		}
	}

	public Class getDaoClass()
	{
		return daoClass;
	}

	public Dao<D, T> getDao() throws SQLException
	{
		// The DAO is created on first use, so a creation failure surfaces here as an SQLException.
		if(dao == null)
		{
			dao = DaoManager.createDao(getConnection().getSource(), getDaoClass());
			dao.setObjectCache(true);
		}

		return dao;
	}

	public DatabaseConnection getConnection()
	{
		return connection;
	}
}
