/*
 * Abstract base for category rows. It declares an int ID key, a name column and a product id
 * column for each of the tr, en, de, ru, es and zhHans suffixes, and the cat, wordcount, plistname
 * and price columns. CategoryDef, Toefl and ToeflDef only attach entity names, so every column
 * comes from here. There are getters but no setters or constructors, so values arrive only through
 * the persistence provider writing fields directly.
 */
package com.dravedor.kelimeezberi.data.entity;

import javax.persistence.Column;
import javax.persistence.Id;

/**
 * Represents a group of words that describes possible ways of communication,
 * like professional, travel etc
 */
public abstract class Category {

    @Id
    protected int ID;
        @Column
    protected int cat;
        @Column
    protected String nametr;
        @Column
    protected String nameen;
        @Column
    protected String namede;
        @Column
    protected String nameru;
        @Column
    protected String namees;
        @Column
    protected String namezhHans;
        /**
         * This is read from its own column and is not counted from word rows here.
         */
        @Column
    protected int wordcount;
        @Column
    protected String productidtr;
        @Column
    protected String productiden;
        @Column
    protected String productidde;
        @Column
    protected String productidru;
        @Column
    protected String productides;
        @Column
    protected String productidzhHans;
        @Column
    protected String plistname;
        @Column
    protected double price;

    public int getID() {
        return ID;
    }

    public int getCat() {
        return cat;
    }

    public String getNametr() {
        return nametr;
    }

    public String getProductidtr() {
        return productidtr;
    }

    public String getNameen() {
        return nameen;
    }

    public String getProductiden() {
        return productiden;
    }

    public String getNamede() {
        return namede;
    }

    public String getProductidde() {
        return productidde;
    }

    public String getNameru() {
        return nameru;
    }

    public String getProductidru() {
        return productidru;
    }

    public String getNamees() {
        return namees;
    }

    public String getProductides() {
        return productides;
    }

    public String getNamezhHans() {
        return namezhHans;
    }

    public String getProductidzhHans() {
        return productidzhHans;
    }

    public int getWordcount() {
        return wordcount;
    }

    public String getPlistname() {
        return plistname;
    }

    public double getPrice() {
        return price;
    }
}
