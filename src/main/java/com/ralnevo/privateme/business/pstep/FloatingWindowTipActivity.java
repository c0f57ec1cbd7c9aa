package com.ralnevo.privateme.business.pstep;

import android.app.Activity;
import android.os.Bundle;

import com.ralnevo.cloneit.R;

/**
 * Shown over the system settings screen: tells the user to allow the floating window.
 */
public class FloatingWindowTipActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_floating_tip);
        findViewById(R.id.floating_tip_close).setOnClickListener(new FloatingTipCloseListener(this));
    }
}
