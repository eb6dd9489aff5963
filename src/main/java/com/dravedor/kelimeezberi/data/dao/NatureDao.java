/*
 * Serves the Nature table through the WordDao contract, delegating to ORMLite to list every row or
 * to load one row by its integer id.
 */
package com.dravedor.kelimeezberi.data.dao;

import com.dravedor.kelimeezberi.data.entity.Nature;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class NatureDao extends BaseDaoImpl<Nature, Integer> implements WordDao<Nature> {

    public NatureDao(ConnectionSource cs) throws SQLException {
        super(cs, Nature.class);
    }

    @Override
    public List<Nature> getAllWords() throws SQLException {
        return queryForAll();
    }

    @Override
    public Nature getWordById(int id) throws SQLException {
        // The result is null when no row carries this id.
        return queryForId(id);
    }

}
