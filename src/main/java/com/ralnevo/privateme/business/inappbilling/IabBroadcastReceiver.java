package com.ralnevo.privateme.business.inappbilling;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralnevo.privateme.helper.utils.Logger;

/**
 * Hears of purchases made outside the app and queries the inventory again.
 */
public class IabBroadcastReceiver extends BroadcastReceiver {
    final BillingManager owner;

    public IabBroadcastReceiver(BillingManager owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.debug("NoAdHandler", "Received broadcast notification. Querying inventory.");
        if (owner.helper == null) {
            return;
        }
        try {
            owner.helper.queryInventoryAsync(true, owner.getInAppSkus(), owner.getSubscriptionSkus(), owner.inventoryListener);
        } catch (IabHelper.IabAsyncInProgressException e) {
            owner.logError("Error querying inventory. Another async operation in progress.");
        }
    }
}
