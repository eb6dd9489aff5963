package com.dravedor.kelimeezberi.data.entity;

import javax.persistence.Entity;

/**
 * Represents a group of words that include English-Turkish-German-Russian-Spanish-Chinese and
 * their pronunciation.
 */
@Entity(name = "hayvanlar")
public class Animals extends Word {

}
