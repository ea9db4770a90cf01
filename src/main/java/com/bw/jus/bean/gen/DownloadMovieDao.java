/*
 * Maps DownloadMovie entities to the DOWNLOAD_MOVIE SQLite table for greenDAO. createTable and
 * dropTable manage the schema. bindValues writes an entity into a prepared insert or update
 * statement, and readEntity fills an entity from a cursor row. The key methods tie the entity id
 * to the SQLite row id. The column order in Properties, the CREATE TABLE text, the bind indexes
 * and the cursor offsets must all stay in step.
 */
package com.bw.jus.bean.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class DownloadMovieDao extends AbstractDao<DownloadMovie, Long> {

    public static final String TABLENAME = "DOWNLOAD_MOVIE";

    /**
     * Property ordinals 0 to 6 are the column positions that readEntity adds to its offset; the
     * last argument is the SQL column name and the boolean marks the primary key.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MovieId = new Property(1, String.class, "movieId", false, "MOVIE_ID");
        public final static Property Url = new Property(2, String.class, "url", false, "URL");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Cover = new Property(4, String.class, "cover", false, "COVER");
        public final static Property Duration = new Property(5, String.class, "duration", false, "DURATION");
        public final static Property TaskId = new Property(6, long.class, "taskId", false, "TASK_ID");
    }

    public DownloadMovieDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * ifNotExists adds IF NOT EXISTS so a repeat call does nothing instead of failing. _id is
     * AUTOINCREMENT so a row inserted without an id gets a new one, and TASK_ID is NOT NULL to
     * match the primitive long field.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD_MOVIE\" ("
                + "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + "\"MOVIE_ID\" TEXT,"
                + "\"URL\" TEXT,"
                + "\"TITLE\" TEXT,"
                + "\"COVER\" TEXT,"
                + "\"DURATION\" TEXT,"
                + "\"TASK_ID\" INTEGER NOT NULL );");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"DOWNLOAD_MOVIE\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, DownloadMovie entity) {
        // Statements are reused, so clearing comes first: any column left unbound below is written
        // as NULL rather than keeping the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id is left unbound so SQLite picks the key, which updateKeyAfterInsert then
        // copies back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The bind index is the array index plus 2, since index 1 is _id: movieId goes to 2 and
        // duration to 6. Null strings stay unbound and so are stored as NULL.
        String[] texts = {entity.getMovieId(), entity.getUrl(), entity.getTitle(), entity.getCover(), entity.getDuration()};
        for (int i = 0; i < texts.length; i++) {
            if (texts[i] != null) {
                stmt.bindString(i + 2, texts[i]);
            }
        }
        // taskId is a primitive, so it is always bound, at index 7.
        stmt.bindLong(7, entity.getTaskId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, DownloadMovie entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public DownloadMovie readEntity(Cursor cursor, int offset) {
        DownloadMovie entity = new DownloadMovie();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, DownloadMovie entity, int offset) {
        // Each column is read at offset plus its ordinal, so a cursor whose columns for this
        // entity start after other columns still maps correctly. Only TASK_ID skips the null
        // check, because the schema forbids NULL there.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setMovieId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCover(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDuration(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTaskId(cursor.getLong(offset + 6));
    }

    @Override
    protected final Long updateKeyAfterInsert(DownloadMovie entity, long rowId) {
        // Called after an insert so the in-memory entity carries the row id SQLite assigned.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(DownloadMovie entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(DownloadMovie entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
