/*
 * Opens categoryWords.db3 through ORMLite and exposes ten word-category DAOs, from animals to
 * vegetables and fruits, all bound to the helper's one connection source. copyDatabaseIfNotExists
 * hands the preparation of the database file to the application's database utilities. The
 * constructor calls it before the file is ever opened, and onUpgrade calls it again after a
 * version bump. onCreate is empty, so every table must already exist in the prepared file. Each
 * getter creates its DAO on first request and returns that same cached instance afterwards.
 */
package com.dravedor.kelimeezberi.data.databasehelpers;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dravedor.kelimeezberi.KelimeEzberi;
import com.dravedor.kelimeezberi.data.dao.AnimalsDao;
import com.dravedor.kelimeezberi.data.dao.BusinessDao;
import com.dravedor.kelimeezberi.data.dao.FoodDiningDao;
import com.dravedor.kelimeezberi.data.dao.HomeDao;
import com.dravedor.kelimeezberi.data.dao.HumanBodyDao;
import com.dravedor.kelimeezberi.data.dao.NatureDao;
import com.dravedor.kelimeezberi.data.dao.SportsDao;
import com.dravedor.kelimeezberi.data.dao.TimeSeasonsDao;
import com.dravedor.kelimeezberi.data.dao.TravelDao;
import com.dravedor.kelimeezberi.data.dao.VegetablesFruitsDao;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;

import java.io.IOException;
import java.sql.SQLException;

public class CategoryWordsDatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "categoryWords.db3";
    /**
     * Raising this above the version stored in the file makes SQLiteOpenHelper call onUpgrade on
     * the next open, which only repeats the delegated preparation step and does not alter tables
     * itself.
     */
    private static final int DATABASE_VERSION = 1;

    /**
     * Kept so copyDatabaseIfNotExists can reach the application object; getApplicationContext must
     * return a KelimeEzberi or the cast there fails.
     */
    private final Context context;
    private AnimalsDao animalsDao;
    private BusinessDao businessDao;
    private FoodDiningDao foodDiningDao;
    private HomeDao homeDao;
    private HumanBodyDao humanBodyDao;
    private NatureDao natureDao;
    private SportsDao sportsDao;
    private TimeSeasonsDao timeSeasonsDao;
    private TravelDao travelDao;
    private VegetablesFruitsDao vegetablesFruitsDao;

    public CategoryWordsDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
        try {
            // Runs in the constructor because the base class opens the database lazily, so the
            // file is in place before the first query through getConnectionSource; failure is
            // rethrown as an unchecked Error.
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
            // Same delegation as at construction; an IOException here surfaces as an Error from
            // inside the framework's open call.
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

    public AnimalsDao getAnimalsDao() throws SQLException {
        // The null check makes creation lazy: a DAO whose constructor throws SQLException leaves
        // the field null, so a later call retries; the same pattern holds for the nine getters
        // below.
        if (animalsDao == null) {
            animalsDao = new AnimalsDao(getConnectionSource());
        }
        return animalsDao;
    }

    public BusinessDao getBusinessDao() throws SQLException {
        if (businessDao == null) {
            businessDao = new BusinessDao(getConnectionSource());
        }
        return businessDao;
    }

    public FoodDiningDao getFoodDiningDao() throws SQLException {
        if (foodDiningDao == null) {
            foodDiningDao = new FoodDiningDao(getConnectionSource());
        }
        return foodDiningDao;
    }

    public HomeDao getHomeDao() throws SQLException {
        if (homeDao == null) {
            homeDao = new HomeDao(getConnectionSource());
        }
        return homeDao;
    }

    public HumanBodyDao getHumanBodyDao() throws SQLException {
        if (humanBodyDao == null) {
            humanBodyDao = new HumanBodyDao(getConnectionSource());
        }
        return humanBodyDao;
    }

    public NatureDao getNatureDao() throws SQLException {
        if (natureDao == null) {
            natureDao = new NatureDao(getConnectionSource());
        }
        return natureDao;
    }

    public SportsDao getSportsDao() throws SQLException {
        if (sportsDao == null) {
            sportsDao = new SportsDao(getConnectionSource());
        }
        return sportsDao;
    }

    public TimeSeasonsDao getTimeSeasonsDao() throws SQLException {
        if (timeSeasonsDao == null) {
            timeSeasonsDao = new TimeSeasonsDao(getConnectionSource());
        }
        return timeSeasonsDao;
    }

    public TravelDao getTravelDao() throws SQLException {
        if (travelDao == null) {
            travelDao = new TravelDao(getConnectionSource());
        }
        return travelDao;
    }

    public VegetablesFruitsDao getVegetablesFruitsDao() throws SQLException {
        if (vegetablesFruitsDao == null) {
            vegetablesFruitsDao = new VegetablesFruitsDao(getConnectionSource());
        }
        return vegetablesFruitsDao;
    }

}
