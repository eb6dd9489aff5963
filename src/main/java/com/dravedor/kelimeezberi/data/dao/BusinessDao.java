/*
 * Serves the Business table through the WordDao contract, backed by ORMLite's generic query
 * methods for listing all rows or loading one by integer key.
 */
package com.dravedor.kelimeezberi.data.dao;

import com.dravedor.kelimeezberi.data.entity.Business;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class BusinessDao extends BaseDaoImpl<Business, Integer> implements WordDao<Business> {

    public BusinessDao(ConnectionSource cs) throws SQLException {
        super(cs, Business.class);
    }

    @Override
    public List<Business> getAllWords() throws SQLException {
        return queryForAll();
    }

    @Override
    public Business getWordById(int id) throws SQLException {
        // The lookup uses the primary key; a missing id yields null rather than an exception.
        return queryForId(id);
    }
}
