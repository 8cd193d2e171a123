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
        Field field = SqliteFavourites.class.getDeclaredField("sqLiteDatabase");
        field.setAccessible(true);
        return (SQLiteDatabase) field.get(favourites);
    }

    @Test
    public void opensTheDatabaseWithBothTablesAndCloses() throws Exception {
        SqliteFavourites favourites = new SqliteFavourites(app).open();
        SQLiteDatabase database = database(favourites);
        assertEquals(app.getDatabasePath(SqliteFavourites.DATABASE_NAME).getPath(), database.getPath());
        try (Cursor tables = database.rawQuery("select name from sqlite_master where type = ? and name in (?, ?)",
                new String[]{"table", SqliteFavourites.PLACE_DETAILS_TABLE, SqliteFavourites.CUSTOM_PLACE_TYPES_TABLE})) {
            assertEquals(2, tables.getCount());
        }
        favourites.close();
        assertFalse(database.isOpen());

        assertTrue(database(favourites.openToRead()).isOpen());
        favourites.close();
        database = database(favourites.openToWrite());
        assertFalse(database.isReadOnly());
        favourites.close();
        assertFalse(database.isOpen());
    }
}
