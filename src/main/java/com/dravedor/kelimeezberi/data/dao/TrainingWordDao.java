/*
 * Keeps a table of saved training words under a string key and converts between that stored form
 * and the Word type used elsewhere. toggleWord and isWordSaved look rows up by the word's getWen()
 * value, so that value serves as the row key. Reads rebuild each stored row as a Business
 * instance, so callers receive Business objects typed as Word, whatever type was originally saved.
 */
package com.dravedor.kelimeezberi.data.dao;

import com.dravedor.kelimeezberi.data.entity.Business;
import com.dravedor.kelimeezberi.data.entity.TrainingWord;
import com.dravedor.kelimeezberi.data.entity.Word;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class TrainingWordDao extends BaseDaoImpl<TrainingWord, String> {

    public TrainingWordDao(ConnectionSource cs) throws SQLException {
        super(cs, TrainingWord.class);
    }

    /**
     * Each stored row is converted one by one, and an empty table gives an empty list.
     */
    public List<Word> getAllWords() throws SQLException {
        List<TrainingWord> trainingWords = queryForAll();
        List<Word> words = new ArrayList<>();
        for (TrainingWord trainingWord : trainingWords)
            words.add(convertWord(trainingWord));
        return words;
    }

    public Word getWordById(String id) throws SQLException {
        return convertWord(queryForId(id));
    }

    /**
     * The word is added if no row exists under its getWen() value and removed otherwise, so two
     * calls with the same word return the table to its earlier state. Removal passes a freshly
     * converted entity, and ORMLite matches it to the stored row by id.
     */
    public void toggleWord(Word word) throws SQLException {
        if (idExists(word.getWen()))
            delete(convertWord(word));
        else
            create(convertWord(word));
    }

    /**
     * This checks only whether a row exists under getWen(); the other field values are not
     * compared.
     */
    public boolean isWordSaved(Word word) throws SQLException {
        return idExists(word.getWen());
    }

    /**
     * All rows are deleted, but the table itself remains.
     */
    public void deleteAllWords() throws SQLException {
        TableUtils.clearTable(connectionSource, TrainingWord.class);
    }

    /**
     * Copies the 25 shared fields positionally, so any change to the TrainingWord constructor's
     * parameter order must be matched here.
     */
    private TrainingWord convertWord(Word word) {
        return new TrainingWord(
                word.getTur(),
                word.getWtr(),
                word.getTr(),
                word.getWsoundtr(),
                word.getSoundtr(),
                word.getWen(),
                word.getEn(),
                word.getWsounden(),
                word.getSounden(),
                word.getWde(),
                word.getAde(),
                word.getDe(),
                word.getWsoundde(),
                word.getSoundde(),
                word.getWru(),
                word.getRu(),
                word.getWsoundru(),
                word.getSoundru(),
                word.getWes(),
                word.getEs(),
                word.getWsoundes(),
                word.getSoundes(),
                word.getWzhHans(),
                word.getZhHans(),
                word.getWsoundzhHans()
        );
    }

    /**
     * Java picks this overload by the argument's static type. It builds a Business from the same
     * 25 fields in the same order, passing null for the final constructor argument, which has no
     * counterpart among the stored fields.
     */
    private Word convertWord(TrainingWord word) {
        return new Business(
                word.getTur(),
                word.getWtr(),
                word.getTr(),
                word.getWsoundtr(),
                word.getSoundtr(),
                word.getWen(),
                word.getEn(),
                word.getWsounden(),
                word.getSounden(),
                word.getWde(),
                word.getAde(),
                word.getDe(),
                word.getWsoundde(),
                word.getSoundde(),
                word.getWru(),
                word.getRu(),
                word.getWsoundru(),
                word.getSoundru(),
                word.getWes(),
                word.getEs(),
                word.getWsoundes(),
                word.getSoundes(),
                word.getWzhHans(),
                word.getZhHans(),
                word.getWsoundzhHans(),
                null
        );
    }
}
