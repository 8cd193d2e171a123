/*
 * Checks SqliteFavourites' open, close and upgrade against a real SQLite database in the app's
 * database folder. The database helper reads the private sqLiteDatabase field by reflection, so
 * renaming that field breaks every test here.
 */
package com.evlalor.gpscamera.apps2019.sqlite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class SqliteFavouritesTest {

    private final Context app = RuntimeEnvironment.getApplication();

    private SQLiteDatabase database(SqliteFavourites favourites) throws Exception {
        // getDeclaredField needs the exact field name and throws NoSuchFieldException if it
        // changes.
        Field field = SqliteFavourites.class.getDeclaredField("sqLiteDatabase");
        field.setAccessible(true);
        return (SQLiteDatabase) field.get(favourites);
    }

    @Test
    public void opensTheDatabaseWithBothTablesAndCloses() throws Exception {
        // open returns a SqliteFavourites, so the call chains straight off the constructor.
        SqliteFavourites favourites = new SqliteFavourites(app).open();
        SQLiteDatabase database = database(favourites);
        assertEquals(app.getDatabasePath(SqliteFavourites.DATABASE_NAME).getPath(), database.getPath());
        // sqlite_master lists the schema; with both table names bound as parameters, a count of 2
        // means both tables exist.
        try (Cursor tables = database.rawQuery("select name from sqlite_master where type = ? and name in (?, ?)",
                new String[]{"table", SqliteFavourites.PLACE_DETAILS_TABLE, SqliteFavourites.CUSTOM_PLACE_TYPES_TABLE})) {
            assertEquals(2, tables.getCount());
        }
        favourites.close();
        // close must close the underlying database, not only drop the reference to it.
        assertFalse(database.isOpen());

        assertTrue(database(favourites.openToRead()).isOpen());
        favourites.close();
        // openToWrite must hand back a handle that is not read-only.
        database = database(favourites.openToWrite());
        assertFalse(database.isReadOnly());
        favourites.close();
        assertFalse(database.isOpen());
    }

    @Test
    public void upgradeRecreatesBothTablesEmpty() throws Exception {
        SqliteFavourites favourites = new SqliteFavourites(app).open();
        SQLiteDatabase database = database(favourites);
        // A row is added first, so empty tables afterward show the upgrade discarded data.
        database.execSQL("insert into favourites_data (place_id) values (?)", new Object[]{"p1"});
        // SQLiteHelper is an inner class, so it is built through favourites. onUpgrade is called
        // directly on the open database, from version 1 to 2.
        favourites.new SQLiteHelper(app, SqliteFavourites.DATABASE_NAME, null, 2).onUpgrade(database, 1, 2);
        for (String table : new String[]{SqliteFavourites.PLACE_DETAILS_TABLE, SqliteFavourites.CUSTOM_PLACE_TYPES_TABLE}) {
            try (Cursor rows = database.query(table, null, null, null, null, null, null)) {
                assertEquals(0, rows.getCount());
            }
        }
        favourites.close();
    }
}
