/*
 * Serves the Toefl2 table through the WordDao contract, using ORMLite's generic queries to list
 * every row or load one by integer id.
 */
package com.dravedor.kelimeezberi.data.dao;

import com.dravedor.kelimeezberi.data.entity.Toefl2;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class Toefl2Dao extends BaseDaoImpl<Toefl2, Integer> implements WordDao<Toefl2> {

    public Toefl2Dao(ConnectionSource cs) throws SQLException {
        super(cs, Toefl2.class);
    }

    @Override
    public List<Toefl2> getAllWords() throws SQLException {
        return queryForAll();
    }

    @Override
    public Toefl2 getWordById(int id) throws SQLException {
        // For an id that does not exist, the result is null rather than an exception.
        return queryForId(id);
    }
}
