/*
 * Shows three toefl tests, flash cards, multiple choice and listening, which all belong to one
 * purchasable set. Each test's click listener checks the billing manager at click time. When the
 * set is bought, it stores that test's number and the second tab in preferences and opens the
 * test's activity; otherwise it shows a purchase dialog. The shared typeface field is loaded in
 * onCreateView before the helpers that apply it run. The first test's price label is made visible
 * while the set is unbought.
 */
package com.dravedor.kelimeezberi.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravedor.kelimeezberi.KelimeEzberi;
import com.dravedor.kelimeezberi.R;
import com.dravedor.kelimeezberi.activities.FlashCardTestActivity;
import com.dravedor.kelimeezberi.activities.ListeningTestActivity;
import com.dravedor.kelimeezberi.activities.MultipleChoiceTestActivity;
import com.dravedor.kelimeezberi.billing.BillingManager;
import com.dravedor.kelimeezberi.preferences.PreferencesHelper;
import com.dravedor.kelimeezberi.util.IabHelper;
import com.dravedor.kelimeezberi.util.IabResult;
import com.dravedor.kelimeezberi.util.Purchase;

/**
 * Fragment class for toefl tab
 * 
 *
 */
public class ToeflFragment extends Fragment {
    
    private static final String OK_BUTTON = "OK";
    
    private static final String CANCEL_BUTTON = "Cancel";
    
    /**
     * Set in onCreateView and read by setTestsOptions, so it is null until the view has been
     * created.
     */
    private Typeface typeface; 
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
        // Inflate fragment
        View newView = inflater.inflate(R.layout.fragment_toefl_tests, null);
        
        // Must run before setTestsOptions, which applies this font to the test titles.
        this.typeface = ((KelimeEzberi) getActivity().getApplication()).getTypeface();
        
        if (newView != null) {
            // Set top title typeface
            TextView chooseCategoryLabel = (TextView) newView.findViewById(R.id.tests_title);
            chooseCategoryLabel.setTypeface(typeface);
            
            // Fonts are set first, then the price label, then the click listeners; each helper
            // finds its views in the layout just inflated.
            setTestsOptions(newView);
            setPriceLabels(newView);
            setTestsCallbacks(newView);
        }
        
        return newView;
    }
    
    /**
     * Sets font of all test's headers
     * 
     * @param osView
     */
    private void setTestsOptions(View osView) {
        
        TextView testTitle1 = (TextView) osView.findViewById(R.id.test1_title);
        TextView testTitle2 = (TextView) osView.findViewById(R.id.test2_title);
        TextView testTitle3 = (TextView) osView.findViewById(R.id.test3_title);
        
        testTitle1.setTypeface(typeface);
        testTitle2.setTypeface(typeface);
        testTitle3.setTypeface(typeface);
    }
    
    /**
     * Set visibility of price labels
     * 
     * @param osView
     */
    private void setPriceLabels(View osView) {
        
        BillingManager billingManager = ((KelimeEzberi) getActivity().getApplication()).getBillingManager();
        
        View priceLabel1 = osView.findViewById(R.id.test1_price_label);
        
        // Only ever makes the label visible; when the set is bought, the visibility stays as the
        // layout or an earlier call left it.
        if (!billingManager.isToeflSetBought()) {
            priceLabel1.setVisibility(View.VISIBLE);
        }
    }

    
    /**
     * Sets callbacks for tests
     * 
     * @param osView
     */
    private void setTestsCallbacks(View osView) {
        
        // Gets access to work with billing in app
        final BillingManager billingManager = ((KelimeEzberi) getActivity().getApplication()).getBillingManager();
        
        // Get labels of all tests
        View testLayout1 = osView.findViewById(R.id.categories_test1);
        View testLayout2 = osView.findViewById(R.id.categories_test2);
        View testLayout3 = osView.findViewById(R.id.categories_test3);
        
        final KelimeEzberi application = (KelimeEzberi) getActivity().getApplication();
        
        // Set flashcard test callback
        testLayout1.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // The purchase state is read on every click, so a set bought after these listeners
                // were attached opens the test without attaching them again.
                if (billingManager.isToeflSetBought()) {
                    // For purchase item
                    
                    // Set chosen id of toefl set and also change tab
                    application.getPreferenceHelper().setToeflId(1);
                    // The test number and tab go to preferences before the activity starts; tests
                    // 2 and 3 below repeat these steps with ids 2 and 3 and their own activities.
                    application.getPreferenceHelper().setTab(PreferencesHelper.TabTypes.TAB2);
                    
                    // Start flashcard test activity     
                    Intent intent = new Intent(getActivity(), FlashCardTestActivity.class);
                    startActivity(intent);
                } else {
                    showBillingDialog();
                }
            }
        });
        
        testLayout2.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                if (billingManager.isToeflSetBought()) {
                    // For purchase item
                    
                    // Set chosen id of toefl set and also change tab
                    application.getPreferenceHelper().setToeflId(2);
                    application.getPreferenceHelper().setTab(PreferencesHelper.TabTypes.TAB2);
                    
                    // Start multiple choice test activity     
                    Intent intent = new Intent(getActivity(), MultipleChoiceTestActivity.class);
                    startActivity(intent);
                } else {
                    showBillingDialog();
                }
            }
        });
        testLayout3.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                if (billingManager.isToeflSetBought()) {
                    // For purchase item
                    
                    // Set chosen id of toefl set and also change tab
                    application.getPreferenceHelper().setToeflId(3);
                    application.getPreferenceHelper().setTab(PreferencesHelper.TabTypes.TAB2);
                    
                    // Start listening test activity     
                    Intent intent = new Intent(getActivity(), ListeningTestActivity.class);
                    startActivity(intent);
                } else {
                    showBillingDialog();
                }
            }
        });
    }
    
    /**
     * If purchase of item was succesfull then set callbacks of all items otherwise 
     * do nothing.
     * 
     */
    private void showBillingDialog() {
        
        // On success, the three listeners are attached again to the current view; they act as
        // before, since each already checks the purchase state when clicked.
        final IabHelper.OnIabPurchaseFinishedListener listener = new IabHelper.OnIabPurchaseFinishedListener() {
            
            @Override
            public void onIabPurchaseFinished(IabResult result, Purchase info) {
                if (result.isSuccess()) {
                    setTestsCallbacks(getView());
                }
            }
        };
        
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setTitle(
                getActivity().getString(R.string.billing_dialog_title));
        
        dialogBuilder.setPositiveButton(OK_BUTTON, new DialogInterface.OnClickListener() {
            
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ((KelimeEzberi) getActivity().getApplication()).getBillingManager()
                        .buyToeflSet(listener);
                // The price label is checked again as soon as buyToeflSet returns, not when the
                // purchase listener reports its result.
                setPriceLabels(getView());
            }
        });
        
        dialogBuilder.setNegativeButton(CANCEL_BUTTON, new DialogInterface.OnClickListener() {
            
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialogBuilder.show();
    }
}
