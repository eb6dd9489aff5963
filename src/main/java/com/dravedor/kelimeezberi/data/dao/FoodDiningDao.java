/*
 * Serves the FoodDining table through the WordDao contract, delegating the full listing and the
 * single-row lookup by integer key to ORMLite's built-in queries.
 */
package com.dravedor.kelimeezberi.data.dao;

import com.dravedor.kelimeezberi.data.entity.FoodDining;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class FoodDiningDao extends BaseDaoImpl<FoodDining, Integer> implements WordDao<FoodDining> {

    public FoodDiningDao(ConnectionSource cs) throws SQLException {
        super(cs, FoodDining.class);
    }

    @Override
    public List<FoodDining> getAllWords() throws SQLException {
        return queryForAll();
    }

    @Override
    public FoodDining getWordById(int id) throws SQLException {
        // The result is null when the table holds no row with this id.
        return queryForId(id);
    }
}
