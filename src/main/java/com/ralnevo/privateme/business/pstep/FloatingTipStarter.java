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
        intent.addFlags(0x10000000);
        owner.activity.startActivity(intent);
    }
}
