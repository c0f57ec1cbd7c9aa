/*
 * Activity with no UI of its own that closes itself and forwards a non-empty pkgname extra to
 * HideInstallDownloadActivity. It does the same on first launch and when a new intent is
 * delivered.
 */
package com.ralnevo.privateme.business.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

public class SysMarketInstallerProxy extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish only marks the activity to close after onCreate returns, so starting the next
        // activity afterwards still works.
        finish();

        String pkgname = getIntent().getStringExtra("pkgname");
        if (!TextUtils.isEmpty(pkgname)) {
            Intent i = new Intent(this, HideInstallDownloadActivity.class);
            i.putExtra("pkgname", pkgname);
            startActivity(i);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        finish();

        // Reads the intent argument, because getIntent still returns the original intent unless
        // setIntent is called.
        String pkgname = intent.getStringExtra("pkgname");
        if (!TextUtils.isEmpty(pkgname)) {
            Intent i = new Intent(this, HideInstallDownloadActivity.class);
            i.putExtra("pkgname", pkgname);
            startActivity(i);
        }
    }
}
