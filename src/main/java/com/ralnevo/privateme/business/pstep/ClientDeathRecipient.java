/*
 * Receives the binder death notification for a PStepClient and forwards it to
 * ClientController.handleBinderDied, without passing any client details.
 */
package com.ralnevo.privateme.business.pstep;

import android.os.IBinder;

import com.ralnevo.privateme.client.ClientController;

final class ClientDeathRecipient implements IBinder.DeathRecipient {
    final PStepClient client;

    ClientDeathRecipient(PStepClient client) {
        this.client = client;
    }

    @Override
    public void binderDied() {
        ClientController.handleBinderDied();
    }
}
