/*
 * Records movie downloads in a GreenDao table that is opened once, at class load, from
 * download.db. isCached counts the rows for a movie id, and add replaces any rows for that id with
 * a new one.
 */
package helper;

import android.text.TextUtils;

import com.bw.jus.bean.gen.DaoMaster;
import com.bw.jus.bean.gen.DownloadMovie;
import com.bw.jus.bean.gen.DownloadMovieDao;
import com.ralrenia.cache.PlayerApplication;

public final class DownloadRepository {
    public static final DownloadMovieDao dao = new DaoMaster(
            new DaoMaster.OpenHelper(PlayerApplication.appContext, "download.db").getWritableDb())
            .newSession().getDownloadMovieDao();

    private DownloadRepository() {
    }

    public static boolean isCached(String movieId) {
        // A null or empty id is never cached, and no query runs for it.
        return !TextUtils.isEmpty(movieId)
                && dao.queryBuilder().where(DownloadMovieDao.Properties.MovieId.eq(movieId)).count() > 0;
    }

    public static void add(String movieId, String url, String title, String cover, String duration, long taskId) {
        if (!TextUtils.isEmpty(movieId)) {
            // With a non-empty id, earlier rows for it are deleted first, so repeated adds leave
            // one row. An empty id skips this step.
            dao.queryBuilder().where(DownloadMovieDao.Properties.MovieId.eq(movieId))
                    .buildDelete().executeDeleteWithoutDetachingEntities();
        }
        dao.insert(new DownloadMovie(null, movieId, url, title, cover, duration, taskId));
    }
}
