/*
 * Serves the Travel table through the WordDao contract, delegating the listing of all rows and the
 * lookup of one row by integer key to ORMLite.
 */
package com.dravedor.kelimeezberi.data.dao;

import com.dravedor.kelimeezberi.data.entity.Travel;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class TravelDao extends BaseDaoImpl<Travel, Integer> implements WordDao<Travel> {

    public TravelDao(ConnectionSource cs) throws SQLException {
        super(cs, Travel.class);
    }

    @Override
    public List<Travel> getAllWords() throws SQLException {
        return queryForAll();
    }

    @Override
    public Travel getWordById(int id) throws SQLException {
        // When no row has this id, ORMLite returns null.
        return queryForId(id);
    }
}
