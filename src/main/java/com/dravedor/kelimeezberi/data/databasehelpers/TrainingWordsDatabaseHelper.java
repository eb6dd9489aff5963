/*
 * Keeps training.db3, a database built at runtime rather than prepared from a file. onCreate makes
 * the Word table with ORMLite's TableUtils, onUpgrade drops and recreates it, and getWordDao
 * lazily creates one TrainingWordDao on the helper's connection source.
 */
package com.dravedor.kelimeezberi.data.databasehelpers;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dravedor.kelimeezberi.data.dao.TrainingWordDao;
import com.dravedor.kelimeezberi.data.entity.Word;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class TrainingWordsDatabaseHelper extends OrmLiteSqliteOpenHelper {
    private static final String DATABASE_NAME = "training.db3";
    private static final int DATABASE_VERSION = 1;
    private TrainingWordDao trainingWordDao;

    public TrainingWordsDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, Word.class);
        } catch (SQLException e) {
            throw new Error("Unable to create database.");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion,
                          int newVersion) {
        try {
            // ignoreErrors is true, so a missing table does not stop the upgrade; dropping the
            // table discards any rows stored in it.
            TableUtils.dropTable(connectionSource, Word.class, true);
        } catch (SQLException e) {
            throw new Error("Unable to update database.");
        }
        // Reuses onCreate so the rebuilt table matches the current Word mapping.
        onCreate(db, connectionSource);
    }

    public TrainingWordDao getWordDao() throws SQLException {
        if (trainingWordDao == null) {
            trainingWordDao = new TrainingWordDao(getConnectionSource());
        }
        return trainingWordDao;
    }
}
