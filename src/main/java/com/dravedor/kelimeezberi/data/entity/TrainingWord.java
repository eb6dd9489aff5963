/*
 * Maps the entity named "word" as a standalone class that does not extend Word. It holds the same
 * 25 String columns as Word but has no int ID. A row is built either by the persistence provider,
 * using the no-argument constructor and direct field writes, or in code through the positional
 * 25-argument constructor. After that it can only be read through getters, as there are no
 * setters.
 */
package com.dravedor.kelimeezberi.data.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * Represents a group of words that include English-Turkish-German-Russian-Spanish-Chinese and
 * their pronunciation.
 */
@Entity(name = "word")
public class TrainingWord {

    /**
     * Unlike Business, this class has no soundzhHans column; its last field is WsoundzhHans.
     */
    @Column
    private String Tur;
    @Column
    private String Wtr;
    @Column
    private String tr;
    @Column
    private String Wsoundtr;
    @Column
    private String soundtr;
    /**
     * Wen, not a numeric ID, is the primary key, so two words with the same Wen value are treated
     * as the same entity.
     */
    @Id
    private String Wen;
    @Column
    private String en;
    @Column
    private String Wsounden;
    @Column
    private String sounden;
    @Column
    private String Wde;
    @Column
    private String Ade;
    @Column
    private String de;
    @Column
    private String Wsoundde;
    @Column
    private String soundde;
    @Column
    private String Wru;
    @Column
    private String ru;
    @Column
    private String Wsoundru;
    @Column
    private String soundru;
    @Column
    private String Wes;
    @Column
    private String es;
    @Column
    private String Wsoundes;
    @Column
    private String soundes;
    @Column
    private String WzhHans;
    @Column
    private String zhHans;
    @Column
    private String WsoundzhHans;

    /**
     * JPA needs this to instantiate the rows it loads, because the argument constructor suppresses
     * the implicit default one.
     */
    public TrainingWord() {
    }

    /**
     * The parameters match Business's constructor in order, minus its final soundzhHans. Every
     * argument is a String, so a call with arguments in the wrong order still compiles and fills
     * the wrong columns.
     */
    public TrainingWord(String tur, String wtr, String tr, String wsoundtr,
                        String soundtr, String wen, String en, String wsounden,
                        String sounden, String wde, String ade, String de,
                        String wsoundde, String soundde, String wru, String ru,
                        String wsoundru, String soundru, String wes, String es,
                        String wsoundes, String soundes,
                        String wzhHans, String zhHans, String wsoundzhHans) {
        // Case alone separates parameters like tur from fields like Tur, so no this. is needed
        // there. Same-named pairs such as tr use this. to reach the field past the shadowing
        // parameter.
        Tur = tur;
        Wtr = wtr;
        this.tr = tr;
        Wsoundtr = wsoundtr;
        this.soundtr = soundtr;
        Wen = wen;
        this.en = en;
        Wsounden = wsounden;
        this.sounden = sounden;
        Wde = wde;
        Ade = ade;
        this.de = de;
        Wsoundde = wsoundde;
        this.soundde = soundde;
        Wru = wru;
        this.ru = ru;
        Wsoundru = wsoundru;
        this.soundru = soundru;
        Wes = wes;
        this.es = es;
        Wsoundes = wsoundes;
        this.soundes = soundes;
        WzhHans = wzhHans;
        this.zhHans = zhHans;
        WsoundzhHans = wsoundzhHans;
    }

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

    /**
     * Returns the key value set by the constructor or by the provider.
     */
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
