package com.dravedor.kelimeezberi.fragments;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.dravedor.kelimeezberi.R;

/**
 * A spinner with a "loading" word, shown while a sound is being loaded.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        // Must come before setContentView; window features cannot be requested once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_loading);
    }
}
