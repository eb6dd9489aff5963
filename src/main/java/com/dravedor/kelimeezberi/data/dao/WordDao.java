/*
 * A read-only contract for word tables: list every word of type T, or fetch one by its integer id.
 */
package com.dravedor.kelimeezberi.data.dao;

import com.dravedor.kelimeezberi.data.entity.Word;

import java.sql.SQLException;
import java.util.List;

public interface WordDao<T extends Word> {

    List<T> getAllWords() throws SQLException;

    T getWordById(int id) throws SQLException;
}
