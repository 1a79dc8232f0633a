/*
 * Opens the SQLite database "mat.db" at version 1 and creates two tables the first time the file
 * is made. The event table has an autoincrement _id and one TEXT column per tracked event field,
 * and config has an _id and a single param column. The public column constants let other code
 * write queries against the same names that onCreate uses.
 */
package com.talvetra.autotracker.android.sdk.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MATDBHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "mat.db";
    private static final int DATABASE_VERSION = 1;

    private static final String TAG = "MATDBHelper";

    public static final String TABLE_NAME_EVENT = "event";
    public static final String TABLE_NAME_CONFIG = "config";

    /**
     * ID and COLUMN_ID both name "_id", the primary key of both tables.
     */
    public static final String ID = "_id";

    public static final String COLUMN_ID = "_id";
    public static final String COLUMN_EVENT_ID = "event_id";
    public static final String COLUMN_MOMO_ID = "momo_id";
    public static final String COLUMN_STAR_ID = "star_id";
    public static final String COLUMN_ROOM_ID = "room_id";
    public static final String COLUMN_EVENT_NAME = "event_name";
    public static final String COLUMN_ELEMENT_ID = "element_id";
    public static final String COLUMN_PAGE_ID = "page_id";
    /**
     * Timestamps are stored as TEXT, so ordering compares strings, and equal-length millisecond
     * strings still sort in numeric order.
     */
    public static final String COLUMN_CLIENT_TIMESTAMP = "client_timestamp";
    /**
     * The server_timestamp, ab_test_id and refer columns exist here, but MATParamHelper's event
     * builders set no matching field.
     */
    public static final String COLUMN_SERVER_TIMESTAMP = "server_timestamp";
    public static final String COLUMN_USER_AGENT = "user_agent";
    public static final String COLUMN_KWARGS = "kwargs";
    public static final String COLUMN_IP = "ip";
    public static final String COLUMN_COUNTRY = "country";
    public static final String COLUMN_PROVINCE = "province";
    public static final String COLUMN_CITY = "city";
    public static final String COLUMN_LNG = "lng";
    public static final String COLUMN_LAT = "lat";
    public static final String COLUMN_AB_TEST_ID = "ab_test_id";
    public static final String COLUMN_APP_VERSION = "app_version";
    public static final String COLUMN_SDK_VERSION = "sdk_version";
    public static final String COLUMN_DEVICE = "device";
    public static final String COLUMN_SOURCE = "source";
    public static final String COLUMN_REFER = "refer";


    public static final String COLUMN_PARAM = "param";


    public MATDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // onCreate runs only when the database file is new, so editing these columns leaves
        // existing installs with their old layout. IF NOT EXISTS makes running the statement again
        // harmless.
        String sql = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME_EVENT + " ( " +
                COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                COLUMN_EVENT_ID + " TEXT," +
                COLUMN_MOMO_ID + " TEXT, " +
                COLUMN_STAR_ID + " TEXT, " +
                COLUMN_ROOM_ID + " TEXT, " +
                COLUMN_EVENT_NAME + " TEXT, " +
                COLUMN_ELEMENT_ID + " TEXT, " +
                COLUMN_PAGE_ID + " TEXT, " +
                COLUMN_CLIENT_TIMESTAMP + " TEXT, " +
                COLUMN_SERVER_TIMESTAMP + " TEXT, " +
                COLUMN_USER_AGENT + " TEXT, " +
                COLUMN_KWARGS + " TEXT, " +
                COLUMN_IP + " TEXT, " +
                COLUMN_COUNTRY + " TEXT, " +
                COLUMN_PROVINCE + " TEXT, " +
                COLUMN_CITY + " TEXT, " +
                COLUMN_LNG + " TEXT, " +
                COLUMN_LAT + " TEXT, " +
                COLUMN_AB_TEST_ID + " TEXT, " +
                COLUMN_APP_VERSION + " TEXT, " +
                COLUMN_SDK_VERSION + " TEXT, " +
                COLUMN_DEVICE + " TEXT, " +
                COLUMN_SOURCE + " TEXT, " +
                COLUMN_REFER + " TEXT" + ")";
        db.execSQL(sql);

        // Config rows hold one text value each, keyed only by the autoincrement _id.
        sql = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME_CONFIG + " ( " +
                COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                COLUMN_PARAM + " TEXT)";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i1) {

    }

}
