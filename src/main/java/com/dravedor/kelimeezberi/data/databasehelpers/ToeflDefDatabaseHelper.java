/*
 * Opens toeflDef.db3 through ORMLite and serves a single ToeflDefDao. The constructor and
 * onUpgrade call copyDatabaseIfNotExists, which passes the file name to the application's database
 * utilities. Preparation therefore happens before the first open and after any version increase,
 * and onCreate creates nothing.
 */
package com.dravedor.kelimeezberi.data.databasehelpers;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dravedor.kelimeezberi.KelimeEzberi;
import com.dravedor.kelimeezberi.data.dao.ToeflDefDao;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;

import java.io.IOException;
import java.sql.SQLException;

public class ToeflDefDatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "toeflDef.db3";
    private static final int DATABASE_VERSION = 1;
    private ToeflDefDao toeflDefDao;

    private final Context context;


    public ToeflDefDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
        try {
            // Works here because the base constructor has not opened the file yet; an IOException
            // is rethrown as an Error, so no helper is returned.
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


    public ToeflDefDao getToeflDefDao() throws SQLException {
        // Built once from the helper's connection source and cached; a SQLException leaves the
        // field null for a retry.
        if (toeflDefDao == null) {
            toeflDefDao = new ToeflDefDao(getConnectionSource());
        }
        return toeflDefDao;
    }
}
