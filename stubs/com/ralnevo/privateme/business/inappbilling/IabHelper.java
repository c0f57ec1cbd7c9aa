// Stand-in for Google Play billing's IabHelper (the Play billing service is not rebuilt).
// It answers unpaid: the set-up succeeds, the inventory lists the products and no purchase
// (unless a test's own call to recordPurchase records one), and every purchase flow reports "not paid".
package com.ralnevo.privateme.business.inappbilling;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class IabHelper {
    public static class IabAsyncInProgressException extends Exception {
        public IabAsyncInProgressException(String message) {
            super(message);
        }
    }

    private static final List<String> recordedPurchases = new ArrayList<String>();

    boolean disposed;
    private boolean asyncInProgress;

    public IabHelper(Context context) {
    }

    /** For tests only: records that the SKU has been bought. */
    public static synchronized void recordPurchase(String sku) {
        recordedPurchases.add(sku);
    }

    /** For tests only: forgets the recorded purchases. */
    public static synchronized void clearRecordedPurchases() {
        recordedPurchases.clear();
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        if (listener != null) {
            listener.onIabSetupFinished(new IabResult(0, "Setup successful (stand-in)."));
        }
    }

    public Inventory queryInventory(boolean querySkuDetails, List moreSkus, List moreSubsSkus) throws IabException {
        if (disposed) {
            throw new IabException(new IabResult(-1008, "IabHelper was disposed of."));
        }
        Inventory inventory = new Inventory();
        addItems(inventory, "inapp", moreSkus);
        addItems(inventory, "subs", moreSubsSkus);
        return inventory;
    }

    private static void addItems(Inventory inventory, String type, List skus) {
        if (skus == null) {
            return;
        }
        for (Object sku : skus) {
            inventory.addSkuDetails(new SkuDetails(type, (String) sku, (String) sku, "US$0.99"));
            synchronized (IabHelper.class) {
                if (recordedPurchases.contains(sku)) {
                    inventory.addPurchase(new Purchase(type, (String) sku, System.currentTimeMillis(), ""));
                }
            }
        }
    }

    public void queryInventoryAsync(boolean querySkuDetails, List<String> moreSkus, List<String> moreSubsSkus,
                                    QueryListener listener) throws IabAsyncInProgressException {
        flagStartAsync("refresh inventory");
        new Thread(new InventoryRefreshTask(this, querySkuDetails, moreSkus, moreSubsSkus, listener,
                new Handler(Looper.getMainLooper()))).start();
    }

    private synchronized void flagStartAsync(String operation) throws IabAsyncInProgressException {
        if (asyncInProgress) {
            throw new IabAsyncInProgressException("Can't start async operation (" + operation
                    + ") because another async operation is in progress.");
        }
        asyncInProgress = true;
    }

    public synchronized void endAsyncOperation() {
        asyncInProgress = false;
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode, PurchaseListener listener)
            throws IabAsyncInProgressException {
        notPaid(sku, listener);
    }

    public void launchSubscriptionPurchaseFlow(Activity activity, String sku, int requestCode,
                                               PurchaseListener listener) throws IabAsyncInProgressException {
        notPaid(sku, listener);
    }

    private static void notPaid(String sku, PurchaseListener listener) {
        if (listener != null) {
            listener.onPurchaseFinished(new IabResult(1, "Purchase of " + sku + " not paid (stand-in)."), null);
        }
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void dispose() {
        disposed = true;
    }
}
