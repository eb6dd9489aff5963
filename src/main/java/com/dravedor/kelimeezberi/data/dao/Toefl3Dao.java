/*
 * Exposes the Toefl3 table through the WordDao contract, with ORMLite supplying both the full
 * listing and the lookup of one row by integer key.
 */
package com.dravedor.kelimeezberi.data.dao;

import com.dravedor.kelimeezberi.data.entity.Toefl3;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class Toefl3Dao extends BaseDaoImpl<Toefl3, Integer> implements WordDao<Toefl3> {

    public Toefl3Dao(ConnectionSource cs) throws SQLException {
        super(cs, Toefl3.class);
    }

    @Override
    public List<Toefl3> getAllWords() throws SQLException {
        return queryForAll();
    }

    @Override
    public Toefl3 getWordById(int id) throws SQLException {
        // This looks up the primary key, and a missing row gives null.
        return queryForId(id);
    }
}
