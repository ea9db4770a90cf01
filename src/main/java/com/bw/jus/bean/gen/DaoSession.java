/*
 * A greenDAO session that builds and registers the DownloadMovieDao from the master's config.
 */
package com.bw.jus.bean.gen;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {
    private final DownloadMovieDao downloadMovieDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // The config is cloned so each session has its own identity scope.
        DaoConfig downloadMovieDaoConfig = daoConfigMap.get(DownloadMovieDao.class).clone();
        // The scope type decides whether loaded entities are cached per session or not at all.
        downloadMovieDaoConfig.initIdentityScope(type);
        downloadMovieDao = new DownloadMovieDao(downloadMovieDaoConfig, this);
        // Registration maps the entity class to its DAO, so the session's generic insert and load
        // calls find it.
        registerDao(DownloadMovie.class, downloadMovieDao);
    }

    public DownloadMovieDao getDownloadMovieDao() {
        return downloadMovieDao;
    }
}
