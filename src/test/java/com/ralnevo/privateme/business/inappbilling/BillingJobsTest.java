package com.ralnevo.privateme.business.inappbilling;

import android.os.Looper;
import android.support.v4.app.Fragment;

import com.baidu.mobstat.StatService;
import com.ralnevo.cloneit.R;
import com.ralnevo.privateme.ad.AdConfig;
import com.ralnevo.privateme.ad.AdManager;
import com.ralnevo.privateme.business.home.AdvanceFeatureActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 8, jobs 4-5: buying "no ads" (the stand-in answers unpaid) and restoring it at start. */
@RunWith(RobolectricTestRunner.class)
public class BillingJobsTest {

    @After
    public void tearDown() {
        BillingManager.getInstance().clearPurchase();
        BillingManager.getInstance().dispose();
        IabHelper.clearRecordedPurchases();
    }

    /** Lets the main looper run until the advance-feature screen shows a fragment of the type. */
    private static Fragment waitForFragment(AdvanceFeatureActivity activity, Class<?> type) throws InterruptedException {
        Fragment fragment = null;
        for (int i = 0; i < 500 && !type.isInstance(fragment); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            fragment = activity.getSupportFragmentManager().findFragmentById(R.id.pur_content_fl);
            Thread.sleep(10);
        }
        assertTrue("showing " + fragment, type.isInstance(fragment));
        return fragment;
    }

    @Test
    public void buyingNoAdsListsTheProductsAndEndsUnpaid() throws Exception {
        assertTrue(BillingManager.getInstance().isAdvanceFeatureAvailable());
        AdvanceFeatureActivity activity = Robolectric.buildActivity(AdvanceFeatureActivity.class).setup().get();
        PurchaseShowFragment show = (PurchaseShowFragment) waitForFragment(activity, PurchaseShowFragment.class);
        assertEquals(3, show.checkBoxes.size());

        show.checkBoxes.get(0).setChecked(true);
        show.getView().findViewById(R.id.pur_pay_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the purchase flow reached PurchaseResultListener, which logs the unpaid result
        assertTrue(StatService.getEvents().contains("payerror/Purchase of noad_forever not paid (stand-in)."));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.pur_content_fl) instanceof PurchaseShowFragment);
        assertFalse(BillingManager.isAdFree());
        assertTrue(AdConfig.getInstance().isAdEnabled(AdConfig.AdType.HOME_APP));
    }

    @Test
    public void ownedNoAdsIsRestoredAtStartAndTurnsAdsOff() throws Exception {
        IabHelper.recordPurchase("noad_forever");
        AdManager.init(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 500 && !BillingManager.isAdFree(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertFalse(AdConfig.getInstance().isAdEnabled(AdConfig.AdType.HOME_APP));
        assertFalse(AdConfig.getInstance().isAdEnabled(AdConfig.AdType.HOME_BANNER));

        AdvanceFeatureActivity activity = Robolectric.buildActivity(AdvanceFeatureActivity.class).setup().get();
        waitForFragment(activity, PurchaseManageFragment.class);
    }
}
