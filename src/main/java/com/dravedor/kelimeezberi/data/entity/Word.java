/*
 * Abstract base for word-table entities such as Business, Animals and Travel. It declares the int
 * ID key and 25 String columns, and exposes each of them only through a getter. The fields are
 * protected so that subclass constructors, like Business's, can assign them directly. No
 * constructor is declared, so subclasses and the provider rely on the implicit no-argument one.
 * Several subclasses add their own private soundzhHans column on top.
 */
package com.dravedor.kelimeezberi.data.entity;

import javax.persistence.Column;
import javax.persistence.Id;

/**
 * Represents a group of words that include English-Turkish-German-Russian-Spanish-Chinese and
 * their pronunciation.
 */
public abstract class Word{

    /**
     * ID is the primary key; Business's constructor takes no ID argument, so it leaves this at the
     * int default of 0.
     */
    @Id
    protected int ID;
    @Column
    protected String Tur;
    @Column
    protected String Wtr;
    @Column
    protected String tr;
    @Column
    protected String Wsoundtr;
    @Column
    protected String soundtr;
    @Column
    protected String Wen;
    @Column
    protected String en;
    @Column
    protected String Wsounden;
    @Column
    protected String sounden;
    @Column
    protected String Wde;
    @Column
    protected String Ade;
    @Column
    protected String de;
    @Column
    protected String Wsoundde;
    @Column
    protected String soundde;
    @Column
    protected String Wru;
    @Column
    protected String ru;
    @Column
    protected String Wsoundru;
    @Column
    protected String soundru;
    @Column
    protected String Wes;
    @Column
    protected String es;
    @Column
    protected String Wsoundes;
    @Column
    protected String soundes;
    @Column
    protected String WzhHans;
    @Column
    protected String zhHans;
    /**
     * This is the last shared column. Subclasses that need soundzhHans declare it themselves, so
     * none of Word's getters return it.
     */
    @Column
    protected String WsoundzhHans;


    public int getID() {
        return ID;
    }

    /**
     * Each getter returns its field as stored, and that includes null for a column that was never
     * set.
     */
    public String getTur() {
        return Tur;
    }

    public String getWtr() {
        return Wtr;
    }

    public String getTr() {
        return tr;
    }

    public String getWsoundtr() {
        return Wsoundtr;
    }

    public String getSoundtr() {
        return soundtr;
    }

    public String getWen() {
        return Wen;
    }

    public String getEn() {
        return en;
    }

    public String getWsounden() {
        return Wsounden;
    }

    public String getSounden() {
        return sounden;
    }

    public String getWde() {
        return Wde;
    }

    public String getAde() {
        return Ade;
    }

    public String getDe() {
        return de;
    }

    public String getWsoundde() {
        return Wsoundde;
    }

    public String getSoundde() {
        return soundde;
    }

    public String getWru() {
        return Wru;
    }

    public String getRu() {
        return ru;
    }

    public String getWsoundru() {
        return Wsoundru;
    }

    public String getSoundru() {
        return soundru;
    }

    public String getWes() {
        return Wes;
    }

    public String getEs() {
        return es;
    }

    public String getWsoundes() {
        return Wsoundes;
    }

    public String getSoundes() {
        return soundes;
    }

    public String getWzhHans() {
        return WzhHans;
    }

    public String getZhHans() {
        return zhHans;
    }

    public String getWsoundzhHans() {
        return WsoundzhHans;
    }
}
