/*
 * Stand-in for the store's in-app billing purchase record. The store is not part of this project
 * and its stand-in never completes a purchase, so no record is ever made.
 */
package com.dravedor.kelimeezberi.util;

public class Purchase {
}
