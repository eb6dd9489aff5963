/*
 * Serves the Toefl table as a category source through the CategoryDao contract, with ORMLite
 * listing all rows or loading one by integer id.
 */
package com.dravedor.kelimeezberi.data.dao;

import com.dravedor.kelimeezberi.data.entity.Toefl;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class ToeflDao extends BaseDaoImpl<Toefl, Integer> implements CategoryDao<Toefl> {

    public ToeflDao(ConnectionSource cs) throws SQLException {
        super(cs, Toefl.class);
    }

    @Override
    public List<Toefl> getAllCategories() throws SQLException {
        return queryForAll();
    }

    @Override
    public Toefl getCategoryById(int id) throws SQLException {
        // This is a primary-key lookup, and ORMLite returns null when no row matches.
        return queryForId(id);
    }
}
