/*
 * Runnable that opens FloatingWindowTipActivity from the settings activity held by the listener.
 * PermissionToggleClickListener posts it with a delay after sending the user to a permission
 * screen.
 */
package com.ralnevo.privateme.business.pstep;

import android.content.Intent;

final class FloatingTipStarter
    implements Runnable {

    final PermissionToggleClickListener listener;

    FloatingTipStarter(PermissionToggleClickListener permissiontoggleclicklistener) {
        listener = permissiontoggleclicklistener;
    }

    @Override
    public void run() {
        Intent intent = new Intent(listener.activity, FloatingWindowTipActivity.class);
        // NEW_TASK is added because the intent is built as a standalone launch.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        listener.activity.startActivity(intent);
    }
}
