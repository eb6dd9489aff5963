/*
 * Reads the VegetablesFruits table through ORMLite behind the WordDao contract, giving callers
 * either every row or a single row looked up by its integer id.
 */
package com.dravedor.kelimeezberi.data.dao;

import com.dravedor.kelimeezberi.data.entity.VegetablesFruits;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class VegetablesFruitsDao extends BaseDaoImpl<VegetablesFruits, Integer> implements WordDao<VegetablesFruits> {

    public VegetablesFruitsDao(ConnectionSource cs) throws SQLException {
        super(cs, VegetablesFruits.class);
    }

    @Override
    public List<VegetablesFruits> getAllWords() throws SQLException {
        return queryForAll();
    }

    @Override
    public VegetablesFruits getWordById(int id) throws SQLException {
        // This is a primary-key query, and an unknown id produces null rather than an exception.
        return queryForId(id);
    }
}
