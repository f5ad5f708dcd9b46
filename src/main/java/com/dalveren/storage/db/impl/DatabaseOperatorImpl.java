/*
 * Implements DatabaseOperator on top of greenDAO. It keeps one DaoMaster and one DaoSession, both
 * created lazily, and finds the DAO for each call from the entity's class. init must run first,
 * because opening the database needs the context and name that init stores. The open helper,
 * database, master and session are static fields, so every instance shares them. release and
 * closeHelper reset them, and the next DAO access reopens everything.
 */
package com.dalveren.storage.db.impl;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.dalveren.storage.db.DatabaseOperator;
import com.dalveren.storage.db.impl.generate.DaoMaster;
import com.dalveren.storage.db.impl.generate.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

public class DatabaseOperatorImpl implements DatabaseOperator {
    /**
     * These are null until getDaoMaster first opens the database, and closeHelper sets them back
     * to null.
     */
    private static SQLiteDatabase database;
    private static DevDatabaseOpenHelper helper;
    private static DaoMaster daoMaster;
    private static DaoSession daoSession;
    private String databaseName;

    /**
     * Opening the database depends on context and databaseName. If init has not stored them first,
     * the helper is built with nulls.
     */
    private DaoMaster getDaoMaster() {
        if (daoMaster == null) {
            helper = new DevDatabaseOpenHelper(context, databaseName);
            database = helper.getWritableDatabase();
            daoMaster = new DaoMaster(database);
        }
        return daoMaster;
    }

    /**
     * A session is created only once per master. After clearDaoSession, the next call creates a
     * new session from the current master, which is opened again here if closeHelper has run.
     */
    private DaoSession getDaoSession() {
        if (daoSession == null) {
            if (daoMaster == null) {
                daoMaster = getDaoMaster();
            }
            daoSession = daoMaster.newSession();
        }
        return daoSession;
    }

    private Context context;

    private static volatile DatabaseOperatorImpl instance;

    public static DatabaseOperatorImpl getInstance() {
        if (instance == null) {
            synchronized (DatabaseOperatorImpl.class) {
                if (instance == null) {
                    instance = new DatabaseOperatorImpl();
                }
            }
        }
        return instance;
    }


    /**
     * For a list, the DAO is chosen from the first element's class and the whole list is updated
     * in one transaction. An empty list throws IllegalArgumentException. A null non-list argument
     * throws NullPointerException at getClass.
     */
    @Override
    public void update(Object update) {
        if (update instanceof List) {
            final List list = (List) update;
            if (list.isEmpty()) {
                throw new IllegalArgumentException("List Object Not Allow Empty!");
            }
            Object obj = list.get(0);
            getDao(obj.getClass()).updateInTx(list);
        }else{
            getDao(update.getClass()).update(update);
        }
    }

    @Override
    public void init(Context context, String databaseName) {
        // These two fields must be set before getDaoSession runs, because getDaoMaster reads them
        // when it opens the database.
        this.context = context;
        this.databaseName = databaseName;
        getDaoSession();
    }

    /**
     * Follows the same list and single-object rules as update, using deleteInTx for lists.
     */
    @Override
    public void delete(Object delete) {
        if (delete instanceof List) {
            final List list = (List) delete;
            if (list.isEmpty()) {
                throw new IllegalArgumentException("List Object Not Allow Empty!");
            }
            Object obj = list.get(0);
            getDao(obj.getClass()).deleteInTx(list);
        }else{
            getDao(delete.getClass()).delete(delete);
        }
    }

    @Override
    public <T> T load(Class<T> classOfT, String key) {
        return (T) getDao(classOfT).load(key);
    }

    @Override
    public <T> List<T> loadAll(Class<T> classOfT) {
        return getDao(classOfT).loadAll();
    }

    /**
     * Clearing empties the session's identity scope, so entities loaded later are fresh objects
     * rather than cached ones.
     */
    public void clearDaoSession() {
        if (daoSession != null) {
            daoSession.clear();
            daoSession = null;
        }
    }

    /**
     * Closes the connection first and then drops the session. Any later DAO call reopens both
     * through getDaoSession.
     */
    public void release() {
        closeHelper();
        clearDaoSession();
    }

    public void closeHelper() {
        if (helper != null) {
            helper.close();
            helper = null;
            daoMaster = null;
            database = null;
        }
    }

    /**
     * Follows the same list and single-object rules as update. A list is inserted with insertInTx
     * in one transaction, using the DAO of its first element.
     */
    @Override
    public void insert(Object insert) {
        if (insert instanceof List) {
            final List list = (List) insert;
            if (list.isEmpty()) {
                throw new IllegalArgumentException("List Object Not Allow Empty!");
            }
            Object obj = list.get(0);
            getDao(obj.getClass()).insertInTx(list);
        }else{
            getDao(insert.getClass()).insert(insert);
        }
    }

    @Override
    public void deleteAll(Class<? extends Object> entityClass) {
        getDao(entityClass).deleteAll();
    }

    /**
     * Goes through getDaoSession, so the first DAO lookup opens the database if it is not already
     * open.
     */
    public AbstractDao getDao(Class<? extends Object> clazz) {
        return getDaoSession().getDao(clazz);
    }

    @Override
    public List<String> getTableNames() {
        // If there are no DAOs, the result is an empty list.
        List<String> tabs = new ArrayList<>();
        Collection<AbstractDao<?, ?>> daos = getDaoSession().getAllDaos();
        if (daos != null) {
            for (AbstractDao<?, ?> dao : daos) {
                tabs.add(dao.getTablename());
            }
        }
        return tabs;
    }

    @Override
    public <T> List<T> queryRaw(Class<T> classOFt, String where, String... selectionArgs) {
        return getDao(classOFt).queryRaw(where, selectionArgs);
    }

    @Override
    public void deleteByKey(Class<? extends Object> entityClass, String key) {
        getDao(entityClass).deleteByKey(key);
    }

    /**
     * Unlike the other methods, this never opens the database lazily. It fails until getDaoMaster
     * has run, and again after closeHelper.
     */
    @Override
    public SQLiteDatabase getDatabase() {
        if (database == null) {
            throw new IllegalStateException("mHelper must be set during content provider is active");
        }
        return database;
    }

    /**
     * Follows the same list and single-object rules as update, using insertOrReplaceInTx for
     * lists.
     */
    @Override
    public void insertOrReplace(Object insertOrReplace) {
        if (insertOrReplace instanceof List) {
            List <Object> list = (List<Object>) insertOrReplace;
            if (list.isEmpty()) {
                throw new IllegalArgumentException("List Object Not Allow Empty!");
            }
            getDao(list.get(0).getClass()).insertOrReplaceInTx(list);
        } else {
            getDao(insertOrReplace.getClass()).insertOrReplace(insertOrReplace);
        }
    }

    /**
     * These are static greenDAO flags, so the setting applies to every QueryBuilder in the
     * process, not just this instance.
     */
    public void setLogEnabled(boolean enabled) {
        QueryBuilder.LOG_SQL = enabled;
        QueryBuilder.LOG_VALUES = enabled;
    }
}
