/*
 * Handles a finished purchase for AdvanceFeatureActivity. It stops if billing was released, and
 * logs and stops if the purchase failed or handlePurchase rejects it. Otherwise it logs a
 * per-product analytics event, saves the purchase and opens the purchase management screen.
 */
package com.ralnevo.privateme.business.home;

import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.business.inappbilling.IabResult;
import com.ralnevo.privateme.business.inappbilling.Purchase;
import com.ralnevo.privateme.business.inappbilling.PurchaseListener;
import com.ralnevo.privateme.business.inappbilling.PurchaseManageFragment;
import com.ralnevo.privateme.helper.utils.Logger;
import com.ralnevo.privateme.sdk.Analytics;

final class PurchaseResultListener implements PurchaseListener {

    final AdvanceFeatureActivity activity;

    
    PurchaseResultListener(AdvanceFeatureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchaseFinished(IabResult result, Purchase purchase) {
        Logger.info("AdvanceFeatureActivity", "Purchase finished: " + result + ", purchase: " + purchase);

        // if we were disposed of in the meantime, quit.
        if (activity.iabHelper == null) {
            Logger.debug("AdvanceFeatureActivity", "purchase finished, but iabhelper is null.");
            // Returning here leaves the purchase unsaved in billingManager.
            return;
        }

        // Analytics events here are logged against the application instance rather than the
        // activity.
        PrivateApp app = PrivateApp.getInstance();
        if (result.isFailure()) {
            activity.logError("Error purchasing: " + result);
            // The failure message is sent as the event value.
            Analytics.logEvent(app, "payerror", result.getMessage());
            return;
        }
        if (!activity.handlePurchase(purchase)) {
            activity.logError("Error purchasing. Authenticity verification failed.");
            return;
        }

        // SKUs other than these three log no pay event but are still saved and shown.
        if ("noad_month".equals(purchase.getSku())) {
            Analytics.logEvent(app, "pay", "noadsmon_done");
        } else if ("noad_quarter".equals(purchase.getSku())) {
            Analytics.logEvent(app, "pay", "noadsthmon_done");
        } else if ("noad_forever".equals(purchase.getSku())) {
            Analytics.logEvent(app, "pay", "noadsforever_done");
        }

        // The purchase is saved only after verification has passed, so rejected purchases are
        // never stored.
        activity.billingManager.savePurchase(purchase);
        Logger.debug("AdvanceFeatureActivity", "mark purchase finished.");

        PurchaseManageFragment.start(activity, purchase);
    }
}
