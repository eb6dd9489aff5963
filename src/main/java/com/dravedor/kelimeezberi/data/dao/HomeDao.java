/*
 * Exposes the Home table through the WordDao contract, using ORMLite's built-in queries to list
 * every row or load one by integer id.
 */
package com.dravedor.kelimeezberi.data.dao;

import com.dravedor.kelimeezberi.data.entity.Home;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class HomeDao extends BaseDaoImpl<Home, Integer> implements WordDao<Home> {

    public HomeDao(ConnectionSource cs) throws SQLException {
        super(cs, Home.class);
    }

    @Override
    public List<Home> getAllWords() throws SQLException {
        return queryForAll();
    }

    @Override
    public Home getWordById(int id) throws SQLException {
        // No matching row gives null, so callers must check before use.
        return queryForId(id);
    }
}
