/*
 * Reads the Animals table through ORMLite and serves it through the WordDao contract, so callers
 * can list every row or fetch one by its integer key.
 */
package com.dravedor.kelimeezberi.data.dao;

import com.dravedor.kelimeezberi.data.entity.Animals;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class AnimalsDao extends BaseDaoImpl<Animals, Integer> implements WordDao<Animals> {

    public AnimalsDao(ConnectionSource cs) throws SQLException {
        super(cs, Animals.class);
    }

    @Override
    public List<Animals> getAllWords() throws SQLException {
        return queryForAll();
    }

    @Override
    public Animals getWordById(int id) throws SQLException {
        // ORMLite returns null here when no row has this id.
        return queryForId(id);
    }
}
