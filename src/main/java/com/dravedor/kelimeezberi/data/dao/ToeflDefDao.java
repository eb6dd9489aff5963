/*
 * Reads the ToeflDef table through ORMLite behind the CategoryDao contract, so callers can list
 * its categories or fetch one of them by integer key.
 */
package com.dravedor.kelimeezberi.data.dao;

import com.dravedor.kelimeezberi.data.entity.ToeflDef;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class ToeflDefDao extends BaseDaoImpl<ToeflDef, Integer> implements CategoryDao<ToeflDef> {

    public ToeflDefDao(ConnectionSource cs) throws SQLException {
        super(cs, ToeflDef.class);
    }

    @Override
    public List<ToeflDef> getAllCategories() throws SQLException {
        return queryForAll();
    }

    @Override
    public ToeflDef getCategoryById(int id) throws SQLException {
        // The result is null when no category row has this id.
        return queryForId(id);
    }
}
