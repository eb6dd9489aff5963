/*
 * Stand-in for the store's in-app billing helper. No store service runs here: the stand-in owns
 * nothing and answers every purchase flow unpaid (a result that is not a success). Only a test's
 * own call to setOwnedForTest marks a product owned.
 */
package com.dravedor.kelimeezberi.util;

import android.app.Activity;
import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public class IabHelper {

    public static final int BILLING_RESPONSE_RESULT_OK = 0;
    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

    private static final Set<String> ownedProducts = new HashSet<String>();

    private boolean disposed;

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase info);
    }

    public IabHelper(Context context) {
    }

    /**
     * @return whether the store reports the product as owned
     */
    public boolean isOwned(String sku) {
        return !disposed && ownedProducts.contains(sku);
    }

    /**
     * The store cannot be reached, so the flow ends at once without a purchase.
     */
    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
                                   OnIabPurchaseFinishedListener listener) {
        if (listener != null) {
            // This always reports billing unavailable without a purchase, for any product; the
            // store's helper opens the store's purchase screen instead.
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE), null);
        }
    }

    public void dispose() {
        disposed = true;
    }

    /**
     * For tests only: marks a product as owned, as a finished purchase would, or as not owned.
     */
    public static void setOwnedForTest(String sku, boolean owned) {
        if (owned) {
            ownedProducts.add(sku);
        } else {
            ownedProducts.remove(sku);
        }
    }
}
