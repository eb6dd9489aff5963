/*
 * A read-only contract for category tables: list every category of type T, or fetch a single one
 * by integer id.
 */
package com.dravedor.kelimeezberi.data.dao;

import com.dravedor.kelimeezberi.data.entity.Category;

import java.sql.SQLException;
import java.util.List;

public interface CategoryDao<T extends Category> {

    List<T> getAllCategories() throws SQLException;

    T getCategoryById(int id) throws SQLException;
}
