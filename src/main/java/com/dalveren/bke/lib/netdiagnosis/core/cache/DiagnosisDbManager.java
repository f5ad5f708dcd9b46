/*
 * Gives singleton access to a greenDAO-backed SQLite store of DiagnosisPo records. init opens the
 * database once and creates the session, and every other method reads or changes records through
 * that session. Age-based queries and deletes compare the modification-time column with a cutoff
 * in epoch milliseconds. Before init, the two queries return null, and insert, delete and
 * deleteOlderThan do nothing.
 */
package com.dalveren.bke.lib.netdiagnosis.core.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dalveren.bke.lib.netdiagnosis.core.cache.database.DaoMaster;
import com.dalveren.bke.lib.netdiagnosis.core.cache.database.DaoSession;
import com.dalveren.bke.lib.netdiagnosis.core.cache.database.DiagnosisPoDao;
import com.dalveren.bke.lib.netdiagnosis.core.model.po.DiagnosisPo;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DiagnosisDbManager {

    private static final String DB_NAME = "net_diagnosis.db";
    /**
     * Volatile because init writes it under a lock while the other methods read it without
     * locking.
     */
    private volatile DaoSession daoSession;
    private static volatile DiagnosisDbManager instance;

    private DiagnosisDbManager() {
    }
    /**
     * Double-checked locking on the class. The volatile field makes sure other threads see a fully
     * built manager.
     */
    public static DiagnosisDbManager getInstance() {
        if (instance == null) {
            synchronized (DiagnosisDbManager.class) {
                if (instance == null) {
                    instance = new DiagnosisDbManager();
                }
            }
        }
        return instance;
    }

    /**
     * 查询缓存的所有数据中， 更新时间为 modifyTime的数据
     */
    public List<DiagnosisPo> queryByModifyTime(long modifyTime) {
        // Matches only records whose modification time equals the given value exactly, to the
        // millisecond.
        if (daoSession == null) return null;
        QueryBuilder<DiagnosisPo> qb = daoSession.queryBuilder(DiagnosisPo.class);
        qb.where(DiagnosisPoDao.Properties.MModifyTime.eq(modifyTime));
        return qb.list();
    }

    public synchronized void init(Context context) {
        // Calls after the first are ignored, so the helper is opened only once. The synchronized
        // method stops two threads from both creating a session.
        if (daoSession != null) return;
        // greenDAO's DevOpenHelper drops and recreates all tables when the schema version changes.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME);
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        daoSession = daoMaster.newSession();
    }

    public void insert(DiagnosisPo po) {
        if (daoSession != null) {
            daoSession.insert(po);
        }
    }

    /**
     * Equals 86,400,000 ms, which fits in an int before it is widened to long.
     */
    private static final long ONE_DAY_MILLIS = 24 * 60 * 60 * 1000;

    public void deleteOlderThan(long outDay) {
        if (daoSession != null) {
        // For example, outDay 7 gives a cutoff of now minus 604,800,000 ms, and records modified
        // strictly before it are deleted one by one.
        long cutoffTimeMillis = System.currentTimeMillis() - outDay * ONE_DAY_MILLIS;
        List<DiagnosisPo> oldCaches = daoSession.queryBuilder(DiagnosisPo.class)
                .where(DiagnosisPoDao.Properties.MModifyTime.lt(cutoffTimeMillis))
                .list();

        for (DiagnosisPo po : oldCaches) {
            daoSession.delete(po);
        }
    }
    }

    public void deleteAll(Class<DiagnosisPo> diagnosisPoClass){
        daoSession.deleteAll(diagnosisPoClass);
    }

    public void delete(DiagnosisPo po) {
        if (daoSession != null) {
            daoSession.delete(po);
        }
    }

    public Map<Long, List<DiagnosisPo>> queryRecentGrouped(int intDay) {

        if (daoSession != null) {
            // Uses ge, so a record exactly at the cutoff is kept. This is the reverse of the lt
            // test in deleteOlderThan, so no record falls between the two.
            long cutoffTimeMillis = System.currentTimeMillis() - intDay * ONE_DAY_MILLIS;

            List<DiagnosisPo> list = daoSession.queryBuilder(DiagnosisPo.class)
                    .where(DiagnosisPoDao.Properties.MModifyTime.ge(cutoffTimeMillis))
                    .list();
            Map<Long, List<DiagnosisPo>> map = new HashMap<Long, List<DiagnosisPo>>();
            if (list != null && !list.isEmpty()) {
                for (DiagnosisPo po : list) {
                    // Records that share the same modification-time millisecond end up in one
                    // list. HashMap keeps no order among the time keys.
                    Long modifyTimeMillis = po.getModifyTimeMillis();
                    // Either branch leaves the record in the list stored under its modification
                    // time.
                    if (map.containsKey(modifyTimeMillis)) {
                        List<DiagnosisPo> list1 = map.get(modifyTimeMillis);
                        if (list1 == null) {
                            list1 = new ArrayList<DiagnosisPo>();
                            map.put(modifyTimeMillis, list1);
                        }
                        list1.add(po);
                    } else {
                        List<DiagnosisPo> list1 = new ArrayList<DiagnosisPo>();
                        list1.add(po);
                        map.put(modifyTimeMillis, list1);
                    }
                }
            }
            // Returns an empty map, not null, when no record is recent enough.
            return map;
        } else {
            return null;
        }
    }
}
