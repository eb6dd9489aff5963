/*
 * Opens toeflWords.db3 through ORMLite and hands out three DAOs, Toefl1Dao, Toefl2Dao and
 * Toefl3Dao, that share the helper's connection source. copyDatabaseIfNotExists delegates
 * preparation of the database file to the application's database utilities, first from the
 * constructor and again from onUpgrade. onCreate is empty because the tables are expected in that
 * file. Each getter builds its DAO on demand and caches it.
 */
package com.dravedor.kelimeezberi.data.databasehelpers;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dravedor.kelimeezberi.KelimeEzberi;
import com.dravedor.kelimeezberi.data.dao.Toefl1Dao;
import com.dravedor.kelimeezberi.data.dao.Toefl2Dao;
import com.dravedor.kelimeezberi.data.dao.Toefl3Dao;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;

import java.io.IOException;
import java.sql.SQLException;

public class ToeflWordsDatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "toeflWords.db3";
    /**
     * Incrementing this triggers onUpgrade on the next open, which reruns only the delegated
     * preparation.
     */
    private static final int DATABASE_VERSION = 1;

    private final Context context;
    private Toefl1Dao toefl1Dao;
    private Toefl2Dao toefl2Dao;
    private Toefl3Dao toefl3Dao;

    public ToeflWordsDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
        try {
            // Precedes any open, since the base constructor defers opening; failure becomes an
            // Error.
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

    public Toefl1Dao getToefl1Dao() throws SQLException {
        // The first call creates and stores the DAO and later calls return it; a throwing
        // constructor leaves the field null. The other two getters follow the same rule.
        if (toefl1Dao == null) {
            toefl1Dao = new Toefl1Dao(getConnectionSource());
        }
        return toefl1Dao;
    }

    public Toefl2Dao getToefl2Dao() throws SQLException {
        if (toefl2Dao == null) {
            toefl2Dao = new Toefl2Dao(getConnectionSource());
        }
        return toefl2Dao;
    }

    public Toefl3Dao getToefl3Dao() throws SQLException {
        if (toefl3Dao == null) {
            toefl3Dao = new Toefl3Dao(getConnectionSource());
        }
        return toefl3Dao;
    }
}
