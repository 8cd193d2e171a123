/*
 * Opens a local SQLite database with two tables, saved places and custom place types, through an
 * inner SQLiteOpenHelper. Callers run open, openToRead or openToWrite to set the shared
 * sqLiteDatabase handle, then close when done. sqLiteDatabase stays null until one of those runs.
 * The helper creates both tables on first use and drops and rebuilds them when the version number
 * rises.
 */
package com.evlalor.gpscamera.apps2019.sqlite;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class SqliteFavourites {

    /**
     * Raising this number makes the helper run onUpgrade, which deletes every saved row in both
     * tables.
     */
    public static final int DATABASE_VERSION = 1;
    public static final String DATABASE_NAME = "place_favourites.db";
    public static final String PLACE_DETAILS_TABLE = "favourites_data";
    public static final String CUSTOM_PLACE_TYPES_TABLE = "custom_place_types_data";
    public static final String KEY_PLACE_ROW_ID = "place_row_id";
    public static final String KEY_PLACE_ID = "place_id";
    public static final String KEY_PLACE_TYPE = "place_type";
    public static final String KEY_PLACE_NAME = "place_name";
    public static final String KEY_PLACE_ADDRESS = "place_address";
    public static final String KEY_PLACE_LATITUDE = "place_latitude";
    public static final String KEY_PLACE_LONGITUDE = "place_longitude";
    public static final String KEY_PLACE_ARRAY = "place_array_data";
    public static final String KEY_CUSTOM_PLACE_TYPE_NAME = "place_type_name";
    /**
     * Both tables name their key column place_row_id, so this constant and KEY_PLACE_ROW_ID hold
     * the same text.
     */
    public static final String KEY_CUSTOM_PLACE_ROW_ID = "place_row_id";
    public static final String KEY_CUSTOM_PLACE_TYPE_CODE = "place_type_code";
    String TAG = "SqliteFavourites";
    /**
     * Handle set by the open methods; it belongs to whichever helper opened it.
     */
    private SQLiteDatabase sqLiteDatabase;
    private Context mContext;
    private SQLiteHelper sqLiteHelper;
    /**
     * Every column except the row id is VARCHAR, so coordinates and the array data are stored and
     * compared as text.
     */
    private static final String CREATE_PLACE_DETAIL_TABLE = "create table favourites_data (place_row_id integer primary key autoincrement, place_id VARCHAR,place_type VARCHAR,place_name VARCHAR,place_address VARCHAR,place_latitude VARCHAR,place_longitude VARCHAR,place_array_data VARCHAR);";
    private static final String CREATE_CUSTOM_PLACE_TYPES_TABLE = "create table custom_place_types_data (place_row_id integer primary key autoincrement, place_type_code VARCHAR,place_type_name VARCHAR);";

    public SqliteFavourites(Context context) {
        this.mContext = context;
        // This helper is closed and replaced by openToRead or openToWrite, and close() closes the
        // current one.
        sqLiteHelper = new SQLiteHelper(mContext, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Reuses the current helper without closing it, so a database that helper already opened is
     * handed back again.
     */
    public SqliteFavourites open() throws SQLException {
        sqLiteDatabase = sqLiteHelper.getWritableDatabase();
        return this;
    }

    /**
     * Each call closes the previous helper and builds a fresh one.
     */
    public SqliteFavourites openToRead() throws SQLException {
        sqLiteHelper.close();
        sqLiteHelper = new SQLiteHelper(mContext, DATABASE_NAME, null, DATABASE_VERSION);
        sqLiteDatabase = sqLiteHelper.getReadableDatabase();
        return this;
    }

    /**
     * Same close-and-rebuild step as openToRead, but asks for a writable database, which may
     * create or upgrade the file.
     */
    public SqliteFavourites openToWrite() throws SQLException {
        sqLiteHelper.close();
        sqLiteHelper = new SQLiteHelper(mContext, DATABASE_NAME, null, DATABASE_VERSION);
        sqLiteDatabase = sqLiteHelper.getWritableDatabase();
        return this;
    }

    /**
     * Closing the helper also closes the database it handed out, so sqLiteDatabase must not be
     * used after this until an open method runs again.
     */
    public void close() {
        sqLiteHelper.close();
    }

    public class SQLiteHelper extends SQLiteOpenHelper {

        public SQLiteHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);

        }

        /**
         * Run by SQLiteOpenHelper only when the database file does not exist yet, on the first
         * getReadableDatabase or getWritableDatabase call.
         */
        @Override
        public void onCreate(SQLiteDatabase sqLiteDatabase) {
            sqLiteDatabase.execSQL(CREATE_PLACE_DETAIL_TABLE);
            sqLiteDatabase.execSQL(CREATE_CUSTOM_PLACE_TYPES_TABLE);

        }

        @Override
        public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldversion, int newversion) {
            Log.w(TAG, "Upgrading database from version " + oldversion + " to "
                    + newversion + ", which will destroy all old data");
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + PLACE_DETAILS_TABLE);
            sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + CUSTOM_PLACE_TYPES_TABLE);
            // Rebuilds both tables empty after the drops, so the schema matches onCreate again.
            onCreate(sqLiteDatabase);
        }
    }
}
