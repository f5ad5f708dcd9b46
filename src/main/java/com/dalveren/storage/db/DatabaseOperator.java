/*
 * Every method except init and getTableNames takes an entity object, list or class, so a single
 * implementation can serve any entity type.
 */
package com.dalveren.storage.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * <p>数据库操作抽象封装</p>
 */
public interface DatabaseOperator {
    SQLiteDatabase getDatabase();

    void update(Object update);

    /**
     * Implementations are expected to have this called before the other operations.
     */
    void init(Context context, String databaseName);

    void delete(Object delete);

    <T> T load(Class<T> classOfT, String key);

    <T> List<T> loadAll(Class<T> classOfT);

    void insert(Object insert);

    void insertOrReplace(Object insertOrReplace);

    void deleteAll(Class<? extends Object> entityClass);

    void deleteByKey(Class<? extends Object> entityClass, String key);

    List<String> getTableNames();

    <T> List<T> queryRaw(Class<T> classOFt, String where, String... selectionArgs);
}
