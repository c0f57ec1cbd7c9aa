/*
 * Marks the uninstall-protection tip as seen by storing a true flag when its dialog is dismissed,
 * however it was closed.
 */
package com.ralnevo.privateme.business.home;

import android.content.DialogInterface;

import com.ralnevo.privateme.client.local.LocalPrefs;

final class PreventUninstallTipDismissListener implements DialogInterface.OnDismissListener {
    final HomeFragment fragment;

    PreventUninstallTipDismissListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        LocalPrefs.getInstance().putBoolean("key_open_preven_uninstall_tip", true);
    }
}
