/*
 * Starts purchases for the SKUs the user ticked on the purchase screen. For each checked box whose
 * tag holds SkuDetails, it logs an analytics pay event named after the SKU. It then calls the
 * fragment's billingManager.launchPurchase with those details.
 */
package com.ralnevo.privateme.business.inappbilling;

import android.view.View;
import android.widget.CheckBox;

import com.ralnevo.privateme.sdk.Analytics;

import java.util.Iterator;

final class PayClickListener implements android.view.View.OnClickListener {
    final PurchaseShowFragment fragment;

    PayClickListener(PurchaseShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        CheckBox checkBox;
        SkuDetails skuDetails;
        for (Iterator iterator = fragment.checkBoxes.iterator(); iterator.hasNext(); ) {
            checkBox = (CheckBox) iterator.next();
            // Boxes without a tag are skipped, and every checked box with a tag launches its own
            // purchase, so ticking two boxes starts two flows.
            if (checkBox.isChecked() && checkBox.getTag() != null) {
                skuDetails = (SkuDetails) checkBox.getTag();
                // A SKU outside these three ids still launches a purchase, just without an
                // analytics event.
                if ("noad_month".equals(skuDetails.getSku())) {
                    Analytics.logEvent(fragment.getAppContext(), "pay", "noadsmon");
                } else if ("noad_quarter".equals(skuDetails.getSku())) {
                    Analytics.logEvent(fragment.getAppContext(), "pay", "noadsthmon");
                } else if ("noad_forever".equals(skuDetails.getSku())) {
                    Analytics.logEvent(fragment.getAppContext(), "pay", "noadsforever");
                }
                fragment.billingManager.launchPurchase(skuDetails);
            }
        }

    }
}
