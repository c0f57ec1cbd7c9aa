package com.ralnevo.privateme.business.home;

import android.app.Dialog;
import android.support.v7.app.AppCompatActivity;

import com.ralnevo.privateme.sdk.Analytics;

/**
 * Base of the app's screens.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.trackResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analytics.trackPause(this);
    }

    public void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
