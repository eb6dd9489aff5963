package com.dravedor.kelimeezberi.data.entity;

import javax.persistence.Entity;

/**
 * Represents a group of words that describes possible ways of communication,
 * like professional, travel etc
 */
@Entity(name = "toefl")
public class ToeflDef extends Category {

}
