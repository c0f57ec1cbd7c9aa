package com.ralnevo.privateme.business.pstep;

import android.content.Intent;

final class FloatingTipStarter
    implements Runnable {

    final PermissionToggleClickListener owner;

    FloatingTipStarter(PermissionToggleClickListener permissiontoggleclicklistener) {
        owner = permissiontoggleclicklistener;
    }

    @Override
    public void run() {
        Intent intent = new Intent(owner.activity, FloatingWindowTipActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        owner.activity.startActivity(intent);
    }
}
