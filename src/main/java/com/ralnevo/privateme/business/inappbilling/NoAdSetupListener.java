/*
 * Handles completion of in-app billing setup for the owning BillingManager. On failure it clears
 * setupDone and logs the result. On success, if the helper still exists, it sets setupDone and
 * registers an IabBroadcastReceiver on the owner's activity for purchase update broadcasts. It
 * then starts an asynchronous inventory query whose result goes to the owner's inventoryListener.
 */
package com.ralnevo.privateme.business.inappbilling;

import android.content.IntentFilter;

import com.ralnevo.privateme.helper.utils.Logger;

final class NoAdSetupListener implements OnIabSetupFinishedListener {
    final BillingManager owner;

    NoAdSetupListener(BillingManager owner) {
        this.owner = owner;
    }

    @Override
    public void onIabSetupFinished(IabResult result) {
        Logger.log("NoAdHandler", "Setup finished.");
        if (!result.isSuccess()) {
            owner.setupDone = false;
            owner.logError((new StringBuilder()).append("Problem setting up in-app billing: ").append(result).toString());
            return;
        }
        // If the helper is null by now, nothing is registered or queried and setupDone keeps its
        // prior value.
        if (owner.helper == null) {
            return;
        }
        owner.setupDone = true;
        owner.broadcastReceiver = new IabBroadcastReceiver(owner);
        IntentFilter intentfilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
        owner.activity.registerReceiver(owner.broadcastReceiver, intentfilter);
        Logger.log("NoAdHandler", "Setup successful. Querying inventory.");
        // Only one async operation may run on the helper at a time; a clash is logged, not
        // retried.
        try {
            owner.helper.queryInventoryAsync(true, owner.getInAppSkus(), owner.getSubscriptionSkus(), owner.inventoryListener);
        } catch (IabHelper.IabAsyncInProgressException iabasyncinprogressexception) {
            owner.logError("Error querying inventory. Another async operation in progress.");
        }
    }
}
