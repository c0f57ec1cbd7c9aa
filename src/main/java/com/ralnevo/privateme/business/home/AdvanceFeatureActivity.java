/*
 * Hosts the in-app purchase screen. onCreate takes the shared BillingManager and its IabHelper,
 * and closes the screen if billing is not supported. Each onResume re-queries purchases through
 * the inventory listener. Purchase flows started by launchPurchase come back through
 * onActivityResult, which must pass the result to the IabHelper before the purchase listener can
 * fire. The billing manager is disposed when the activity is destroyed.
 */
package com.ralnevo.privateme.business.home;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ProgressBar;

import com.ralnevo.cloneit.R;
import com.ralnevo.privateme.business.inappbilling.BillingManager;
import com.ralnevo.privateme.business.inappbilling.IabHelper;
import com.ralnevo.privateme.business.inappbilling.SkuDetails;
import com.ralnevo.privateme.business.inappbilling.Purchase;
import com.ralnevo.privateme.business.inappbilling.PurchaseCallback;
import com.ralnevo.privateme.business.inappbilling.PurchaseListener;
import com.ralnevo.privateme.business.inappbilling.QueryListener;
import com.ralnevo.privateme.helper.utils.Logger;

public class AdvanceFeatureActivity extends BaseActivity implements PurchaseCallback {
    BillingManager billingManager;
    IabHelper iabHelper;
    ProgressBar progressBar;
    /**
     * Both listeners are built once per activity and hold a reference back to it, so results can
     * reach its methods.
     */
    QueryListener queryListener = new InventoryQueryListener(this);
    PurchaseListener purchaseListener = new PurchaseResultListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advance_feature);
        progressBar = (ProgressBar) findViewById(R.id.pur_loading_progress);
        findViewById(R.id.pur_back_rl).setOnClickListener(new CloseClickListener(this));
        billingManager = BillingManager.getInstance();
        // Both come from the same singleton, so the helper is whatever the manager currently
        // holds.
        iabHelper = BillingManager.getInstance().getIabHelper();
        Logger.debug("AdvanceFeatureActivity", "Starting setup.");
        if (!billingManager.isBillingSupported()) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.debug("AdvanceFeatureActivity", "onResume to query.");
        // The query runs on every resume, so returning from a purchase or from the background
        // refreshes owned items.
        billingManager.queryPurchases(queryListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposal happens in onDestroy, after which this activity no longer uses the manager.
        billingManager.dispose();
    }

    @Override
    public void onBillingUpdated() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("AdvanceFeatureActivity", "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        // With no helper there is nothing that can consume the result, so the superclass is not
        // called either.
        if (iabHelper == null) return;

        // Pass on the activity result to the helper for handling
        if (!iabHelper.handleActivityResult(requestCode, resultCode, data)) {
            // not handled, so handle it ourselves
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            Log.d("AdvanceFeatureActivity", "onActivityResult handled by IABUtil.");
        }
    }


    /**
     * Chooses the flow by the product type string: "subs" starts a subscription flow and "inapp" a
     * one-time purchase. Any other type starts nothing. Both flows use request code 10001. If the
     * helper throws IabAsyncInProgressException, the trace is printed and no flow is started.
     */
    public void launchPurchase(SkuDetails product) {
        try {
            if ("subs".equals(product.getType())) {
                iabHelper.launchSubscriptionPurchaseFlow(this, product.getSku(), 10001, purchaseListener);
            } else if ("inapp".equals(product.getType())) {
                iabHelper.launchPurchaseFlow(this, product.getSku(), 10001, purchaseListener);
            }
        } catch (IabHelper.IabAsyncInProgressException e) {
            e.printStackTrace();
        }

    }

    void logError(String message) {
        Logger.error("AdvanceFeatureActivity", "**** Error: " + message);
    }

    /**
     * Accepts every purchase: the developer payload is read but does not change the result.
     */
    boolean handlePurchase(Purchase purchase) {
        purchase.getDeveloperPayload();
        return true;
    }
}
