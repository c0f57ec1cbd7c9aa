/*
 * Carries the outcome of an inventory query onto the callback handler's thread.
 * InventoryRefreshTask posts an instance, and run hands the stored result and inventory to the
 * query listener.
 */
package com.ralnevo.privateme.business.inappbilling;

final class InventoryCallbackNotifier implements Runnable {
    final InventoryRefreshTask refresher;
    final QueryListener listener;
    final IabResult result;
    final Inventory inventory;

    InventoryCallbackNotifier(InventoryRefreshTask refresher, QueryListener listener, IabResult result, Inventory inventory) {
        this.refresher = refresher;
        this.listener = listener;
        this.result = result;
        this.inventory = inventory;
    }

    @Override
    public void run() {
        listener.onQueryInventoryFinished(result, inventory);
    }
}
