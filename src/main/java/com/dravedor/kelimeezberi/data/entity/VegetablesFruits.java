package com.dravedor.kelimeezberi.data.entity;

import javax.persistence.Column;
import javax.persistence.Entity;

/**
 * Represents a group of words that include English-Turkish-German-Russian-Spanish-Chinese and
 * their pronunciation.
 */

@Entity(name = "sebzemeyve")
public class VegetablesFruits extends Word {
    @Column
    private String soundzhHans;

    public String getSoundzhHans() {
        return soundzhHans;
    }
}
