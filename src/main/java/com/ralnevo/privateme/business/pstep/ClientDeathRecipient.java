package com.ralnevo.privateme.business.pstep;

import android.os.IBinder;

import com.ralnevo.privateme.client.ClientController;

final class ClientDeathRecipient implements IBinder.DeathRecipient {
    final PStepClient owner;

    ClientDeathRecipient(PStepClient owner) {
        this.owner = owner;
    }

    @Override
    public void binderDied() {
        ClientController.handleBinderDied();
    }
}
