/*
 * Shows the word categories as a two-column list, reading every category definition from the
 * category database and pairing them into five rows, each with two pictures, a word total and a
 * price. Each row's left and right items carry their category id as a view tag. A single shared
 * click listener stores that id and the first tab in preferences, then either opens the tests
 * screen or, for an unbought set, offers to buy it. The billing manager decides both what a click
 * does and which price label a row shows. A finished purchase redraws the list so those labels
 * follow the new state.
 */
package com.dravedor.kelimeezberi.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dravedor.kelimeezberi.KelimeEzberi;
import com.dravedor.kelimeezberi.R;
import com.dravedor.kelimeezberi.activities.TestsActivity;
import com.dravedor.kelimeezberi.billing.BillingManager;
import com.dravedor.kelimeezberi.data.entity.CategoryDef;
import com.dravedor.kelimeezberi.languageutils.LangUtils;
import com.dravedor.kelimeezberi.preferences.PreferencesHelper;
import com.dravedor.kelimeezberi.util.IabHelper;
import com.dravedor.kelimeezberi.util.IabResult;
import com.dravedor.kelimeezberi.util.Purchase;

import java.sql.SQLException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Custom fragment displaying categories, purchase item or tabs for users for choosing categories for
 * learning words
 *
 */
public class CategoriesFragment extends Fragment {
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Inflates the layout without a parent, sets the title font from the application-wide typeface
     * and fills the category list; the null check guards only this set-up.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        
        // Inflate fragment
        View newView = inflater.inflate(R.layout.fragment_categories, null);
        
        if (newView != null) {
            // Set top title typeface
            TextView chooseCategoryLabel = (TextView) newView.findViewById(R.id.chose_category);
            chooseCategoryLabel.setTypeface(((KelimeEzberi) getActivity().getApplication()).getTypeface());
            
            ListView categoriesList = (ListView) newView.findViewById(R.id.categories_list);
            
            // Builds the adapter and its rows here, which queries the category database on the
            // calling thread each time the view is created.
            setListOptions(categoriesList);
        }
        
        return newView;
    }
    
    /**
     * Gets list of category definitions for each row in list of categories
     * 
     * @return list of category definitions
     */
    private List<CategoriesRow> getCategories() {
        
        List<CategoryDef> categoryDefs = null;
        // A SQLException is rethrown as an unchecked Error with no handler here, so a database
        // failure ends view creation instead of showing an empty list.
        try {
            categoryDefs = ((KelimeEzberi) getActivity().getApplication()).getCategoryDefDatabaseHelper()
                                                         .getCategoryDefDao()
                                                         .getAllCategories();
        } catch (SQLException e) {
            throw new Error("Error reading database");
        }
        
        return createRows(categoryDefs);
    }
    
    /**
     * Creates rows of categories
     * 
     * @param categoryDefs list of all category definitions in app
     * @return list of rows
     */
    private List<CategoriesRow> createRows(List<CategoryDef> categoryDefs) {
        
        // Expects at least ten definitions in display order and reads indexes 0 to 9 directly;
        // with fewer, get throws IndexOutOfBoundsException, and any past ten are not shown. The
        // drawables are tied to fixed positions, so a different query order would pair names with
        // the wrong pictures.
        List<CategoriesRow> categories = new ArrayList<CategoriesRow>();
        // Only the first row gets this fixed free label; every other row passes null so
        // CategoriesRow works out its price from the two category prices.
        String freePrice = getResources().getString(R.string.free_price);
        
        // left - right (ordering)
        categories.add(new CategoriesRow(
                categoryDefs.get(0), 
                R.drawable.sport, 
                categoryDefs.get(1),
                R.drawable.human_body,
                freePrice));
        categories.add(new CategoriesRow(
                categoryDefs.get(2), 
                R.drawable.business, 
                categoryDefs.get(3),
                R.drawable.travel,
                null));
        categories.add(new CategoriesRow(
                categoryDefs.get(4), 
                R.drawable.food_dining, 
                categoryDefs.get(5),
                R.drawable.vegetables_fruits,
                null));
        categories.add(new CategoriesRow(
                categoryDefs.get(6),
                R.drawable.nature,
                categoryDefs.get(7),
                R.drawable.animals,
                null));
        categories.add(new CategoriesRow(
                categoryDefs.get(8),
                R.drawable.home,
                categoryDefs.get(9),
                R.drawable.time_seasons,
                null));
        
        return categories;
    }
    
    /**
     * Set categories options
     * 
     * @param categoriesList
     */
    private void setListOptions(ListView categoriesList) {
        CategoriesAdapter adapter = new CategoriesAdapter(getActivity(), getCategories());
        categoriesList.setAdapter(adapter);
    }

    /**
     * Single row from list of categories
     * 
     *
     */
    private static class CategoriesRow {
        
        private final CategoryDef leftCategory;
        
        private final int leftImageRes;
        
        private final CategoryDef rightCategory;
        
        private final int rightImageRes;
        
        /**
         * Text for the row's price label: either the string given to the constructor or the
         * formatted sum of both category prices.
         */
        private final String price;
        
        /**
         * Sum of the two categories' word counts, shown in the row's total label.
         */
        private int totalWords;
        
        private CategoriesRow(
                CategoryDef leftCategory, 
                int leftImageRes, 
                CategoryDef rightCategory, 
                int rightImageRes,
                String price) {

            this.leftCategory = leftCategory;
            this.leftImageRes = leftImageRes;
            this.rightCategory = rightCategory;
            this.rightImageRes = rightImageRes;
            
            // A null price marks a paid row: the two prices are added, formatted with at most two
            // decimals and no trailing zeros, and given a dollar sign. For example, 0.99 + 0.99
            // gives "1.98$" and 1.5 + 1.5 gives "3$".
            if (price == null) {
                DecimalFormat formatter = new DecimalFormat("#.##");
                this.price = formatter.format(leftCategory.getPrice() + rightCategory.getPrice()) + "$";
            } else {
                this.price = price;
            }
            
            this.totalWords = leftCategory.getWordcount() + rightCategory.getWordcount();
            
        }
        
    }
    
    /**
     * Adapter for categories list
     * 
     *
     */
    private static class CategoriesAdapter extends ArrayAdapter<CategoriesRow> {
        
        private static final String OK_BUTTON = "OK";
        
        private static final String CANCEL_BUTTON = "Cancel";

        // Typeface used for changing font in categories list 
        private final Typeface typeface;
        
        /**
         * Source of preferences, billing state and the shared font; taken from the activity once
         * and kept for the adapter's whole life.
         */
        private final KelimeEzberi application;
        
        private final FragmentActivity activity;
        
        // Current theme for language of words
        private final PreferencesHelper.Themes theme;
        
        // Click listener used for every category in list
        private View.OnClickListener onClickListener;
        
        /**
         * Passes R.id.total_words as the text view so the base ArrayAdapter has a field to fill.
         * Theme, typeface and application are read once here, and the shared click listener is
         * built before any row is drawn.
         */
        public CategoriesAdapter(FragmentActivity activity, List<CategoriesRow> objects) {
            super(activity, R.layout.categories_row, R.id.total_words, objects);
            this.activity = activity;
            this.application = (KelimeEzberi) activity.getApplication();
            this.theme = application.getPreferenceHelper().getTheme();
            this.typeface = application.getTypeface();
            createItemClickListener();
        }
        
        /**
         * Creates onItemClick for left and right items of every row
         * Handle actions for user when clicking on category: accessing learning page,
         * making purchase of item and choose category for learning
         * 
         */
        private void createItemClickListener() {
    
            // Fetched once when the listener is built and reused on every click.
            final BillingManager billingManager = application.getBillingManager();
            
            onClickListener = new View.OnClickListener() {
    
                @Override
                public void onClick(View view) {
    
                    // The tag holds the category id that getView set on this item; it is read back
                    // through its text form.
                    Integer categoryID = Integer.valueOf(view.getTag().toString());
    
                    // Set chosen category and tab
                    application.getPreferenceHelper().setCategoryId(categoryID);
                    // The id and the first tab are stored before the purchase check, so they are
                    // saved even when the purchase dialog is shown instead of the tests.
                    application.getPreferenceHelper().setTab(PreferencesHelper.TabTypes.TAB1);
    
                    // Ids up to 2 open the tests regardless of billing; any other id opens them
                    // only once its set is bought. For example, id 3 with no purchase leads to the
                    // dialog.
                    if (billingManager.isCategorySetBought(categoryID) || categoryID <= 2) {
                        // Item is bought or free, so test activity can be accessed
                        Intent testIntent = new Intent(activity, TestsActivity.class);
                        activity.startActivity(testIntent);
                    } else {
                        // Show dialog for purchase of item
                        showBillingDialog(categoryID);
                    }
                }
            };
        }
        
        /**
         * Tries to make purchase of item
         * 
         */
        private void showBillingDialog(final int categoryId) {
            
            // On a successful purchase the list is redrawn, so getView checks billing again and
            // stops setting the price of a fully bought row.
            final IabHelper.OnIabPurchaseFinishedListener listener = new IabHelper.OnIabPurchaseFinishedListener() {
                
                @Override
                public void onIabPurchaseFinished(IabResult result, Purchase info) {
                    if (result.isSuccess()) {
                        notifyDataSetChanged();
                    }
                }
            };
            
            final BillingManager billingManager = application.getBillingManager();
            
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity);
            dialogBuilder.setTitle(
                    activity.getString(R.string.billing_dialog_title));
            dialogBuilder.setPositiveButton(OK_BUTTON, new DialogInterface.OnClickListener() {
                
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    billingManager.buyCategorySet(categoryId, listener);
                    // The list is also refreshed as soon as buyCategorySet returns, whether or not
                    // the listener has reported a result yet.
                    notifyDataSetChanged();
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

        /**
         * Starts from the base view, which fills total_words with the row's toString; every label
         * is then set again here, so that text is replaced before the row is shown.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View newView = super.getView(position, convertView, parent);
            
            if (newView != null) {
                // Set views properties
                
                // Obtain category row
                CategoriesRow row = getItem(position);
                
                TextView totalWordLabel = (TextView) newView.findViewById(R.id.total_words);
                TextView priceOfRow = (TextView) newView.findViewById(R.id.price);
                
                TextView leftCategoryName = (TextView) newView.findViewById(R.id.left_category_name);
                View leftImageView = newView.findViewById(R.id.left_category_image);
                TextView rightCategoryName = (TextView) newView.findViewById(R.id.right_category_name);
                View rightImageView = newView.findViewById(R.id.right_category_image);
                
                totalWordLabel.setTypeface(typeface);
                priceOfRow.setTypeface(typeface);
                leftCategoryName.setTypeface(typeface);
                rightCategoryName.setTypeface(typeface);
                
                // Set total words label
                String totalText = getContext().getResources().getString(R.string.total);
                String wordText = getContext().getResources().getString(R.string.word);
                // For example, a row with 50 and 70 words reads as the total string, a space, 120,
                // a space, then the word string.
                totalWordLabel.setText(totalText + " " + String.valueOf(row.totalWords) + " " + wordText);
    
                // Set properties for left item
                leftCategoryName.setTypeface(typeface);
                leftCategoryName.setText(LangUtils.getCategoryName(row.leftCategory, theme));
                leftImageView.setBackgroundResource(row.leftImageRes);
                
                // Set properties for right item
                rightCategoryName.setText(LangUtils.getCategoryName(row.rightCategory, theme));
                rightImageView.setBackgroundResource(row.rightImageRes);
                
                View leftItem = newView.findViewById(R.id.left_item);
                View rightItem = newView.findViewById(R.id.right_item);
                
                // Set tag to ids of categories (needed to access when user clicks on item)
                leftItem.setTag(Integer.valueOf(row.leftCategory.getID()));
                // Both items share one listener and are told apart only by these tags, so the tags
                // are set on every bind, including for recycled views.
                rightItem.setTag(Integer.valueOf(row.rightCategory.getID()));
                
                // Set listener for both items
                leftItem.setOnClickListener(onClickListener);
                rightItem.setOnClickListener(onClickListener);
                
                // Row 0 always shows the free label. Any other row shows its summed price while at
                // least one of its two categories is unbought, and a fully bought row leaves the
                // price text as it is.
                if (position == 0) {
                    priceOfRow.setText(getContext().getString(R.string.free_price));
                } else if (!isBought(position)) {
                    priceOfRow.setText(getItem(position).price);
                }
            }
            
            return newView;
        }
        
        /**
         * Returning false for every position turns off the list's own row selection, so taps reach
         * only the left and right item listeners.
         */
        @Override
        public boolean isEnabled(int position) {
            return false;
        }
        
        /**
         * Checks if categories in row are already bought
         * 
         * @param position position in list
         * @return boolean value denoting if row is bought
         */
        private boolean isBought(int position) {
            CategoriesRow row = getItem(position);
            BillingManager billingManager = application.getBillingManager();
            // A row counts as bought only when both of its category sets are bought; with just one
            // side bought, the summed price is still shown.
            return (billingManager.isCategorySetBought(row.leftCategory.getID())
                    && billingManager.isCategorySetBought(row.rightCategory.getID()));
        }
        
    }
}
