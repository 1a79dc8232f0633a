/*
 * Maps PageRecord objects to rows of fep_prediction_page_record for greenDAO's generic insert,
 * load and update machinery. Each Properties ordinal fixes a field's position, and four places
 * must agree on that order: the CREATE TABLE column order, the bind positions (ordinal plus one),
 * and the cursor offsets in readEntity. DaoMaster calls createTable and dropTable statically,
 * while AbstractDao calls the instance methods during queries, inserts and updates.
 */
package com.talvetra.android.fep.prediction;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "fep_prediction_page_record".
 */
public class PageRecordDao extends AbstractDao<PageRecord, Long> {

    /**
     * This must match the quoted table name hard-coded in createTable and dropTable.
     */
    public static final String TABLENAME = "fep_prediction_page_record";

    /**
     * Properties of entity PageRecord.
     */
    public static class Properties {
        /**
         * The true argument marks the primary key, stored in the conventional "_id" column at
         * ordinal 0.
         */
        public final static Property id = new Property(0, Long.class, "RecordID", true, "_id");
        public final static Property bid = new Property(1, String.class, "BID", false, "BID");
        public final static Property vtag = new Property(2, String.class, "VTag", false, "VTAG");
        public final static Property pageId = new Property(3, String.class, "PageID", false, "PAGE_ID");
        public final static Property fromPageId = new Property(4, String.class, "FromPageID", false, "FROM_PAGE_ID");
        public final static Property accessDate = new Property(5, Long.class, "AccessDate", false, "ACCESS_DATE");
        public final static Property accessTs = new Property(6, Long.class, "AccessTS", false, "ACCESS_TS");
        /**
         * int.class corresponds to the NOT NULL PAGE_TYPE column and to the unchecked getInt in
         * readEntity.
         */
        public final static Property pageType = new Property(7, int.class, "PageType", false, "PAGE_TYPE");
    }

    public PageRecordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // For example, ifNotExists=true yields CREATE TABLE IF NOT EXISTS
        // "fep_prediction_page_record" (...), which does nothing when the table is already there.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT makes SQLite hand out row ids that are never reused, even after rows are
        // deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"fep_prediction_page_record\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"BID\" TEXT," + // 1: bid
                "\"VTAG\" TEXT," + // 2: vtag
                "\"PAGE_ID\" TEXT," + // 3: pageId
                "\"FROM_PAGE_ID\" TEXT," + // 4: fromPageId
                "\"ACCESS_DATE\" INTEGER," + // 5: accessDate
                "\"ACCESS_TS\" INTEGER," + // 6: accessTs
                "\"PAGE_TYPE\" INTEGER NOT NULL );"); // 7: pageType
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"fep_prediction_page_record\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PageRecord entity) {
        // Compiled statements are reused, so clearing first resets every parameter to NULL. Any
        // field skipped below is then stored as NULL instead of the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite assigns the next row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String bid = entity.getBid();
        if (bid != null) {
            stmt.bindString(2, bid);
        }

        String vtag = entity.getVtag();
        if (vtag != null) {
            stmt.bindString(3, vtag);
        }

        String pageId = entity.getPageId();
        if (pageId != null) {
            stmt.bindString(4, pageId);
        }

        String fromPageId = entity.getFromPageId();
        if (fromPageId != null) {
            stmt.bindString(5, fromPageId);
        }

        Long accessDate = entity.getAccessDate();
        if (accessDate != null) {
            stmt.bindLong(6, accessDate);
        }

        Long accessTs = entity.getAccessTs();
        if (accessTs != null) {
            stmt.bindLong(7, accessTs);
        }
        // This is always bound because pageType is a primitive and cannot be null.
        stmt.bindLong(8, entity.getPageType());
    }

    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PageRecord entity, int offset) {
        // Columns are read at offset plus ordinal, so with offset 3 the id comes from cursor
        // column 3 and pageType from column 10. This lets the entity be read from part of a wider
        // row.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setBid(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setVtag(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPageId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFromPageId(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAccessDate(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setAccessTs(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        // There is no isNull check here, since the schema forbids NULL in PAGE_TYPE.
        entity.setPageType(cursor.getInt(offset + 7));
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, for callers that need the id without building an entity.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    /** @inheritdoc */
    @Override
    public PageRecord readEntity(Cursor cursor, int offset) {
        // Creates a fresh object on every call; any reuse through the identity scope is handled by
        // the base class.
        PageRecord entity = new PageRecord();
        readEntity(cursor, entity, offset);
        return entity;
    }

    /** @inheritdoc */
    @Override
    public Long getKey(PageRecord entity) {
        // A null entity yields a null key instead of throwing.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(PageRecord entity, long rowId) {
        // Copying the generated row id into the entity means later updates and deletes by key hit
        // the row that was just inserted.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public boolean hasKey(PageRecord entity) {
        // greenDAO's save uses this check to choose between update (when an id is present) and
        // insert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows update calls on this entity type.
        return true;
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PageRecord entity) {
        // This overload does the same binding as the SQLiteStatement one above, but for greenDAO's
        // Database wrapper, so the two must be kept in step.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String bid = entity.getBid();
        if (bid != null) {
            stmt.bindString(2, bid);
        }

        String vtag = entity.getVtag();
        if (vtag != null) {
            stmt.bindString(3, vtag);
        }

        String pageId = entity.getPageId();
        if (pageId != null) {
            stmt.bindString(4, pageId);
        }

        String fromPageId = entity.getFromPageId();
        if (fromPageId != null) {
            stmt.bindString(5, fromPageId);
        }

        Long accessDate = entity.getAccessDate();
        if (accessDate != null) {
            stmt.bindLong(6, accessDate);
        }

        Long accessTs = entity.getAccessTs();
        if (accessTs != null) {
            stmt.bindLong(7, accessTs);
        }
        stmt.bindLong(8, entity.getPageType());
    }
}
