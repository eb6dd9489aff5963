/*
 * Maps one row of the entity named "ishayati". It inherits every column of Word and adds its own
 * soundzhHans column, and its full constructor fills all of them in one call, leaving the
 * inherited ID at 0.
 */
package com.dravedor.kelimeezberi.data.entity;

import javax.persistence.Column;
import javax.persistence.Entity;

/**
 * Represents a group of words that include English-Turkish-German-Russian-Spanish-Chinese and
 * their pronunciation.
 */
@Entity(name = "ishayati")
public class Business extends Word {
    /**
     * Word has WsoundzhHans but no soundzhHans, so this column exists only on subclasses that
     * declare it themselves.
     */
    @Column
    private String soundzhHans;

    /**
     * This has to be written out because declaring the argument constructor removes the implicit
     * one, and JPA needs a no-argument constructor to build the entities it loads.
     */
    public Business() {

    }
    /**
     * All 26 parameters are Strings taken by position, so swapping two arguments still compiles
     * and silently stores values in the wrong columns; ID is not a parameter.
     */
    public Business(String tur, String wtr, String tr, String wsoundtr,
                    String soundtr, String wen, String en, String wsounden,
                    String sounden, String wde, String ade, String de,
                    String wsoundde, String soundde, String wru, String ru,
                    String wsoundru, String soundru, String wes, String es,
                    String wsoundes, String soundes, String wzhHans,
                    String zhHans, String wsoundzhHans, String soundzhHans) {
        // A parameter whose name differs from its field only in case, like tur and Tur, assigns
        // directly. One with the exact field name, such as tr, needs this. because the parameter
        // shadows the field.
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
        this.soundzhHans = soundzhHans;
    }
}
