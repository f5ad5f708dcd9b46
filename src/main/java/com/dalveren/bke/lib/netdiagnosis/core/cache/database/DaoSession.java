/*
 * Builds the greenDAO session for the diagnosis database. It gives the session its own copy of the
 * DiagnosisPo table config, with an identity scope of the requested type, and registers one DAO so
 * session-level calls on DiagnosisPo reach it.
 */
package com.dalveren.bke.lib.netdiagnosis.core.cache.database;

import com.dalveren.bke.lib.netdiagnosis.core.model.po.DiagnosisPo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig diagnosisPoDaoConfig;

    private final DiagnosisPoDao diagnosisPoDao;

    public DaoSession(Database daoDatabase, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(daoDatabase);

        // The config from the map is cloned so that the identity scope set up next belongs to this
        // session's copy; a map without a DiagnosisPoDao entry makes this line throw.
        diagnosisPoDaoConfig = daoConfigMap.get(DiagnosisPoDao.class).clone();
        diagnosisPoDaoConfig.initIdentityScope(type);

        diagnosisPoDao = new DiagnosisPoDao(diagnosisPoDaoConfig, this);

        registerDao(DiagnosisPo.class, diagnosisPoDao);
    }

    /**
     * Only empties the identity scope's cached entities; rows in the database are not touched.
     */
    public void clear() {
        diagnosisPoDaoConfig.clearIdentityScope();
    }

    public DiagnosisPoDao getDiagnosisPoDao() {
        return diagnosisPoDao;
    }

}
