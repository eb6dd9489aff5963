/*
 * Serves the Toefl1 table through the WordDao contract, delegating the full listing and the
 * single-row lookup by integer key to ORMLite.
 */
package com.dravedor.kelimeezberi.data.dao;

import com.dravedor.kelimeezberi.data.entity.Toefl1;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class Toefl1Dao extends BaseDaoImpl<Toefl1, Integer> implements WordDao<Toefl1> {

    public Toefl1Dao(ConnectionSource cs) throws SQLException {
        super(cs, Toefl1.class);
    }

    @Override
    public List<Toefl1> getAllWords() throws SQLException {
        return queryForAll();
    }

    @Override
    public Toefl1 getWordById(int id) throws SQLException {
        // ORMLite returns null when the table has no row with this id.
        return queryForId(id);
    }
}
