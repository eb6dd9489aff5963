/*
 * Opens categoryDef.db3 through ORMLite and serves one shared CategoryDefDao. The constructor and
 * onUpgrade both pass the file name to the application's database utilities through
 * copyDatabaseIfNotExists, so the file is prepared before first use. onCreate adds no tables, and
 * the DAO getter builds its object once on the helper's connection source.
 */
package com.dravedor.kelimeezberi.data.databasehelpers;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dravedor.kelimeezberi.KelimeEzberi;
import com.dravedor.kelimeezberi.data.dao.CategoryDefDao;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;

import java.io.IOException;
import java.sql.SQLException;

public class CategoryDefDatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "categoryDef.db3";
    /**
     * Only a stored version lower than this number makes the framework call onUpgrade, which
     * reruns the same file preparation.
     */
    private static final int DATABASE_VERSION = 1;

    private final Context context;
    private CategoryDefDao categoryDefDao;

    public CategoryDefDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
        try {
            // The base constructor does not open the database, so this runs before any query; an
            // IOException becomes an Error and aborts construction.
            copyDatabaseIfNotExists();
        } catch (IOException e) {
            throw new Error("Unable to create database.");
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        // Nothing to create here; the tables come with the copied database file.
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion,
                          int newVersion) {
        try {
            copyDatabaseIfNotExists();
        } catch (IOException e) {
            throw new Error("Unable to update database.");
        }
    }

    /**
     * Check if the database exists in the app path
     */
    private void copyDatabaseIfNotExists() throws IOException
    {
        ((KelimeEzberi) context.getApplicationContext()).getDatabaseUtils().createDatabase(DATABASE_NAME);
    }


    public CategoryDefDao getCategoryDefDao() throws SQLException {
        // Lazily created; if the DAO constructor throws, the field stays null and the next call
        // retries.
        if (categoryDefDao == null) {
            categoryDefDao = new CategoryDefDao(getConnectionSource());
        }
        return categoryDefDao;
    }

}
