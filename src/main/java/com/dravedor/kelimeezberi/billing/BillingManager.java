package com.dravedor.kelimeezberi.billing;

import android.app.Activity;

import com.dravedor.kelimeezberi.KelimeEzberi;
import com.dravedor.kelimeezberi.data.entity.Category;
import com.dravedor.kelimeezberi.util.IabHelper;

import java.sql.SQLException;

/**
 * Checks and buys the paid word sets through the store's billing helper. A set's product id is
 * the productiden column of its row in the categories or toefl table.
 */
public class BillingManager {

    /**
     * Tags the purchase request passed to launchPurchaseFlow.
     */
    private static final int PURCHASE_REQUEST_CODE = 10001;

    // The toefl table holds one row, for the three TOEFL tests together.
    private static final int TOEFL_SET_ID = 1;

    private final KelimeEzberi application;

    // Set while an activity is bound; null means every set counts as not bought.
    private IabHelper iabHelper;

    private Activity activity;

    public BillingManager(KelimeEzberi application) {
        this.application = application;
    }

    /**
     * Must be called before any check or purchase; until then every set reads as not bought and
     * buy does nothing.
     */
    public void bindBillingService(Activity activity) {
        this.activity = activity;
        iabHelper = new IabHelper(activity);
    }

    /**
     * Can be called without a prior bind, and more than once.
     */
    public void unbindBillingService() {
        if (iabHelper != null) {
            iabHelper.dispose();
        }
        iabHelper = null;
        activity = null;
    }

    public boolean isCategorySetBought(int categoryId) {
        return iabHelper != null && iabHelper.isOwned(getCategoryProductId(categoryId));
    }

    public boolean isToeflSetBought() {
        return iabHelper != null && iabHelper.isOwned(getToeflProductId());
    }

    public void buyCategorySet(int categoryId, IabHelper.OnIabPurchaseFinishedListener listener) {
        buy(getCategoryProductId(categoryId), listener);
    }

    public void buyToeflSet(IabHelper.OnIabPurchaseFinishedListener listener) {
        buy(getToeflProductId(), listener);
    }

    /**
     * With no bound helper the purchase is dropped and the listener is never called.
     */
    private void buy(String productId, IabHelper.OnIabPurchaseFinishedListener listener) {
        if (iabHelper != null) {
            iabHelper.launchPurchaseFlow(activity, productId, PURCHASE_REQUEST_CODE, listener);
        }
    }

    /**
     * A category id with no row gives a null product id, which is passed on as it is.
     */
    private String getCategoryProductId(int categoryId) {
        try {
            return getProductId(application.getCategoryDefDatabaseHelper().getCategoryDefDao()
                    .getCategoryById(categoryId));
        } catch (SQLException e) {
            // A database failure becomes an Error instead of a checked exception.
            throw new Error("Error reading database");
        }
    }

    private String getToeflProductId() {
        try {
            return getProductId(application.getToeflDefDatabaseHelper().getToeflDefDao()
                    .getCategoryById(TOEFL_SET_ID));
        } catch (SQLException e) {
            throw new Error("Error reading database");
        }
    }

    private String getProductId(Category category) {
        return category != null ? category.getProductiden() : null;
    }
}
