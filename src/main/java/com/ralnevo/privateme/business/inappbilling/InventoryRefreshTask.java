/*
 * Runs an inventory query away from the caller and delivers its outcome through a Handler. run
 * asks IabHelper for the inventory and turns an IabException into that exception's failure result
 * with a null inventory. It then ends the helper's async operation. Unless the helper has been
 * disposed or no listener was given, it posts an InventoryCallbackNotifier so the listener runs on
 * the handler's thread.
 */
package com.ralnevo.privateme.business.inappbilling;

import android.os.Handler;

import java.util.List;

final class InventoryRefreshTask implements Runnable {
    final IabHelper helper;
    final boolean querySkuDetails;
    final List moreSkus;
    final List moreSubsSkus;
    final QueryListener listener;
    final Handler callbackHandler;

    InventoryRefreshTask(IabHelper helper, boolean querySkuDetails, List moreSkus, List moreSubsSkus, QueryListener listener, Handler callbackHandler) {
        this.helper = helper;
        this.querySkuDetails = querySkuDetails;
        this.moreSkus = moreSkus;
        this.moreSubsSkus = moreSubsSkus;
        this.listener = listener;
        this.callbackHandler = callbackHandler;
    }

    @Override
    public void run() {
        IabResult result;
        Inventory inventory;
        // The success result is kept unless queryInventory throws.
        result = new IabResult(0, "Inventory refresh successful.");
        try {
            inventory = helper.queryInventory(querySkuDetails, moreSkus, moreSubsSkus);
        } catch (IabException ex) {
            result = ex.getResult();
            inventory = null;
        }
        // This runs on both the success and failure path, before any callback is posted.
        helper.endAsyncOperation();
        if (!helper.disposed && listener != null) {
            callbackHandler.post(new InventoryCallbackNotifier(this, listener, result, inventory));
        }
    }
}
