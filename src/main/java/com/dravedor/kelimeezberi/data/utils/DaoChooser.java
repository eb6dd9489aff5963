/*
 * Maps a numeric category id to the matching word DAO held by the application's category-words
 * database helper, so callers can fetch the words of whichever category was picked.
 */
package com.dravedor.kelimeezberi.data.utils;

import android.content.Context;

import com.dravedor.kelimeezberi.KelimeEzberi;
import com.dravedor.kelimeezberi.data.dao.WordDao;
import com.dravedor.kelimeezberi.data.databasehelpers.CategoryWordsDatabaseHelper;

import java.sql.SQLException;

public class DaoChooser {

    /**
     * Reaches the helper through the application context, so the context's application must be
     * KelimeEzberi or the cast fails; ids 1 through 10 each pick exactly one DAO.
     */
    public static WordDao getWordDaoById(Context context, int categoryId) throws SQLException {
        CategoryWordsDatabaseHelper databaseHelper = ((KelimeEzberi) context.getApplicationContext())
                                                     .getCategoryWordsDatabaseHelper();
        WordDao wordDao = null;
        switch (categoryId) {
            case 1:
                wordDao = databaseHelper.getSportsDao();
                break;
            case 2:
                wordDao = databaseHelper.getHumanBodyDao();
                break;
            case 3:
                wordDao = databaseHelper.getBusinessDao();
                break;
            case 4:
                wordDao = databaseHelper.getTravelDao();
                break;
            case 5:
                wordDao = databaseHelper.getFoodDiningDao();
                break;
            case 6:
                wordDao = databaseHelper.getVegetablesFruitsDao();
                break;
            case 7:
                wordDao = databaseHelper.getNatureDao();
                break;
            case 8:
                wordDao = databaseHelper.getAnimalsDao();
                break;
            case 9:
                wordDao = databaseHelper.getHomeDao();
                break;
            case 10:
                wordDao = databaseHelper.getTimeSeasonsDao();
                break;
        }
        
        // Any id outside 1 to 10 falls through the switch without a match, so null is returned and
        // callers must check for it before use.
        return wordDao;
    }

}
