/*
 * Stand-in for the store's in-app billing result. The store is not part of this project; this
 * plain replacement carries the store's response code.
 */
package com.dravedor.kelimeezberi.util;

public class IabResult {

    private final int response;

    public IabResult(int response) {
        this.response = response;
    }

    public boolean isSuccess() {
        return response == IabHelper.BILLING_RESPONSE_RESULT_OK;
    }
}
