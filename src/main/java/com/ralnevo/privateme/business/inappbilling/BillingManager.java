package com.ralnevo.privateme.business.inappbilling;

import android.content.Context;

import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.client.local.LocalPrefs;
import com.ralnevo.privateme.helper.utils.Logger;

import java.util.Arrays;
import java.util.List;

/**
 * The "no ads" products: sets up billing, restores an owned purchase and keeps the
 * no-ads state that the ad switch reads.
 */
public class BillingManager {
    private static final String TAG = "NoAdHandler";
    private static final String KEY_NO_ADS = "noad_purchased";
    private static BillingManager instance;

    Context activity;
    IabHelper helper;
    boolean setupDone;
    IabBroadcastReceiver broadcastReceiver;
    QueryListener queryListener;
    QueryListener inventoryListener = new NoAdInventoryListener(this);
    private PurchaseCallback purchaseCallback;

    private BillingManager(Context context) {
        activity = context;
        helper = new IabHelper(context);
        Logger.debug(TAG, "Starting setup.");
        helper.startSetup(new NoAdSetupListener(this));
    }

    public static synchronized BillingManager getInstance() {
        if (instance == null || instance.activity != PrivateApp.getInstance()) {
            instance = new BillingManager(PrivateApp.getInstance());
        }
        return instance;
    }

    /** Whether "no ads" is owned. */
    public static boolean isAdFree() {
        return LocalPrefs.getInstance().getBoolean(KEY_NO_ADS);
    }

    public IabHelper getIabHelper() {
        return helper;
    }

    public boolean isBillingSupported() {
        return setupDone;
    }

    public boolean isAdvanceFeatureAvailable() {
        return setupDone;
    }

    public List<String> getInAppSkus() {
        return Arrays.asList("noad_forever");
    }

    public List<String> getSubscriptionSkus() {
        return Arrays.asList("noad_month", "noad_quarter");
    }

    public void queryPurchases(QueryListener listener) {
        queryListener = listener;
        if (!setupDone || helper == null) {
            // the set-up queries the inventory when it finishes
            return;
        }
        try {
            helper.queryInventoryAsync(true, getInAppSkus(), getSubscriptionSkus(), inventoryListener);
        } catch (IabHelper.IabAsyncInProgressException e) {
            logError("Error querying inventory. Another async operation in progress.");
        }
    }

    public void setPurchaseCallback(PurchaseCallback callback) {
        purchaseCallback = callback;
    }

    public void launchPurchase(SkuDetails product) {
        if (purchaseCallback == null) {
            logError("No screen to launch the purchase of " + product);
            return;
        }
        purchaseCallback.launchPurchase(product);
    }

    public void savePurchase(Purchase purchase) {
        Logger.debug(TAG, "save purchase: %s", purchase);
        LocalPrefs.getInstance().putBoolean(KEY_NO_ADS, true);
    }

    public void clearPurchase() {
        LocalPrefs.getInstance().putBoolean(KEY_NO_ADS, false);
    }

    void handlePurchase(Purchase purchase) {
        savePurchase(purchase);
        if (purchaseCallback != null) {
            purchaseCallback.onBillingUpdated();
        }
    }

    void enableMainUi() {
        clearPurchase();
        if (purchaseCallback != null) {
            purchaseCallback.onBillingUpdated();
        }
    }

    void logError(String message) {
        Logger.error(TAG, "**** Error: " + message);
    }

    public void dispose() {
        synchronized (BillingManager.class) {
            if (instance == this) {
                instance = null;
            }
        }
        if (broadcastReceiver != null) {
            activity.unregisterReceiver(broadcastReceiver);
            broadcastReceiver = null;
        }
        if (helper != null) {
            helper.dispose();
            helper = null;
        }
        queryListener = null;
        purchaseCallback = null;
    }
}
