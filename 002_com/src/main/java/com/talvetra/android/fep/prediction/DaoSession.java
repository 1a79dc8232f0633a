/*
 * Builds one session's page-record DAO from the configuration shared by the DaoMaster and
 * registers it for greenDAO's generic entity calls.
 */
package com.talvetra.android.fep.prediction;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Session holding the DAO of this schema.
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig database;

    private final PageRecordDao pageRecordDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The configuration is cloned so that the identity scope set up on the next line belongs
        // to this session alone and is not shared with other sessions from the same master.
        database = daoConfigMap.get(PageRecordDao.class).clone();
        database.initIdentityScope(type);

        pageRecordDao = new PageRecordDao(database, this);

        // This lets the base session's generic methods, such as insert or load by entity class,
        // route PageRecord objects to this DAO.
        registerDao(PageRecord.class, pageRecordDao);
    }

    public PageRecordDao getPageRecordDao() {
        return pageRecordDao;
    }
}
