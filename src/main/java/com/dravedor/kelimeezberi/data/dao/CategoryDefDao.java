/*
 * Reads the CategoryDef table with ORMLite and serves it through the CategoryDao contract, so it
 * can be listed in full or queried by integer id.
 */
package com.dravedor.kelimeezberi.data.dao;

import com.dravedor.kelimeezberi.data.entity.CategoryDef;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.List;

public class CategoryDefDao extends BaseDaoImpl<CategoryDef, Integer> implements CategoryDao<CategoryDef> {

    public CategoryDefDao(ConnectionSource cs) throws SQLException {
        super(cs, CategoryDef.class);
    }

    @Override
    public List<CategoryDef> getAllCategories() throws SQLException {
        return queryForAll();
    }

    @Override
    public CategoryDef getCategoryById(int id) throws SQLException {
        // This is a primary-key lookup, and ORMLite returns null when no matching row exists.
        return queryForId(id);
    }
}
