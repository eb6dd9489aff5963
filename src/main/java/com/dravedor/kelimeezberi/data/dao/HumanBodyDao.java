/*
 * Reads the HumanBody table through ORMLite behind the WordDao contract, giving callers a full
 * listing of its rows or one row by integer key.
 */
package com.dravedor.kelimeezberi.data.dao;

import com.dravedor.kelimeezberi.data.entity.HumanBody;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class HumanBodyDao extends BaseDaoImpl<HumanBody, Integer> implements WordDao<HumanBody> {

    public HumanBodyDao(ConnectionSource cs) throws SQLException {
        super(cs, HumanBody.class);
    }

    @Override
    public List<HumanBody> getAllWords() throws SQLException {
        return queryForAll();
    }

    @Override
    public HumanBody getWordById(int id) throws SQLException {
        // This is a lookup by primary key, and ORMLite yields null for an id that is not present.
        return queryForId(id);
    }
}
