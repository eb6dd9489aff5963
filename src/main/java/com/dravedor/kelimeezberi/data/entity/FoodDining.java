package com.dravedor.kelimeezberi.data.entity;

import javax.persistence.Column;
import javax.persistence.Entity;

/**
 * Represents a group of words that include English-Turkish-German-Russian-Spanish-Chinese and
 * their pronunciation.
 */

@Entity(name = "yemeicme")
public class FoodDining extends Word{
    /**
     * Has no getter here, so the value is loaded but not readable outside the class.
     */
    @Column
    private String soundzhHans;
}
