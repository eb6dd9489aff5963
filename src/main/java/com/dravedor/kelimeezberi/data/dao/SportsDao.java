/*
 * Exposes the Sports table through the WordDao contract, with ORMLite's generic queries returning
 * either all rows or a single row by integer key.
 */
package com.dravedor.kelimeezberi.data.dao;

import com.dravedor.kelimeezberi.data.entity.Sports;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class SportsDao extends BaseDaoImpl<Sports, Integer> implements WordDao<Sports> {

    public SportsDao(ConnectionSource cs) throws SQLException {
        super(cs, Sports.class);
    }

    @Override
    public List<Sports> getAllWords() throws SQLException {
        return queryForAll();
    }

    @Override
    public Sports getWordById(int id) throws SQLException {
        // For an id with no row, ORMLite returns null rather than throwing.
        return queryForId(id);
    }
}
