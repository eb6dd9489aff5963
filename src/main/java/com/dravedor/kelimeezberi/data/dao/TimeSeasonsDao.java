/*
 * Reads the TimeSeasons table through ORMLite behind the WordDao contract, offering a listing of
 * all rows and a lookup of one row by its integer id.
 */
package com.dravedor.kelimeezberi.data.dao;

import com.dravedor.kelimeezberi.data.entity.TimeSeasons;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class TimeSeasonsDao extends BaseDaoImpl<TimeSeasons, Integer> implements WordDao<TimeSeasons> {

    public TimeSeasonsDao(ConnectionSource cs) throws SQLException {
        super(cs, TimeSeasons.class);
    }

    @Override
    public List<TimeSeasons> getAllWords() throws SQLException {
        return queryForAll();
    }

    @Override
    public TimeSeasons getWordById(int id) throws SQLException {
        // This is a primary-key lookup, and an absent id yields null.
        return queryForId(id);
    }
}
