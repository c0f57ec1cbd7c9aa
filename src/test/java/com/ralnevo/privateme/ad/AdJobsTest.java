package com.ralnevo.privateme.ad;

import android.app.Application;
import android.os.Looper;

import com.ralnevo.cloneit.R;
import com.ralnevo.privateme.ad.AdConfig.AdType;
import com.ralnevo.privateme.business.home.AddHideAppActivity;
import com.ralnevo.privateme.business.home.ShareWindowListener;
import com.ralnevo.privateme.business.inappbilling.BillingManager;
import com.ralnevo.privateme.client.local.LocalPrefs;
import com.ralnevo.server.StandInServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Native ads (no fill), house ads and the remote ad switch. */
@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {
    static class RecordingListener implements AdListener {
        Boolean success;
        AdData adData;

        @Override
        public void onAdLoaded(boolean success, AdData adData) {
            this.success = success;
            this.adData = adData;
        }

        @Override
        public void onAdClicked() {
        }
    }

    @After
    public void tearDown() {
        LocalPrefs.getInstance().putString(AdConfig.KEY_CONFIG_URL, null);
        BillingManager.getInstance().dispose();
    }

    @Test
    public void nativeAdRequestEndsInNoFill() {
        RecordingListener listener = new RecordingListener();
        AdManager.getInstance().loadAd(AdType.BOOST_BANNER, listener);
        assertTrue(AdManager.getInstance().isLoading(AdType.BOOST_BANNER));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Boolean.FALSE, listener.success);
        assertNull(listener.adData);
        assertFalse(AdManager.getInstance().isLoading(AdType.BOOST_BANNER));

        // a screen that went away hears nothing more of its ad
        RecordingListener gone = new RecordingListener();
        AdManager.getInstance().loadAd(AdType.HOME_APP, gone);
        AdManager.getInstance().destroyAd(AdType.HOME_APP);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(gone.success);
    }

    @Test
    public void houseAdsOpenTheShareWindowOrTheStorePage() {
        final boolean[] shared = {false};
        AdHost host = new AdHost();
        host.activity = new ShareWindowListener() {
            @Override
            public void handleShareWindow() {
                shared[0] = true;
            }
        };
        AdItem banner = AdManager.getInstance().getDefaultAd(AdType.HOME_BANNER);
        assertEquals(1, banner.getType());
        banner.onClick(host);
        assertTrue(shared[0]);

        Application app = RuntimeEnvironment.getApplication();
        AdItem promo = AdManager.getInstance().getAdIcon(AdType.HOME_APP);
        assertTrue(promo.getIconRes() > 0);
        assertEquals(app.getString(R.string.power_wifi), promo.getTitle());
        promo.onClick(null);
        assertEquals("market://details?id=com.arcapps.i", shadowOf(app).getNextStartedActivity().getDataString());

        // the add-app list's banner asks for its own ad type, and shows the app promotion on no fill
        AddHideAppActivity list = Robolectric.buildActivity(AddHideAppActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        list.findViewById(R.id.def_banner_image).performClick();
        assertEquals("market://details?id=com.arcapps.i", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void remoteSwitchTurnsAdTypesOffWithDefaultsOn() throws Exception {
        AdConfig config = AdConfig.getInstance();
        assertTrue(config.isAdEnabled(AdType.HOME_APP));

        File file = File.createTempFile("adconfig", ".json");
        Files.write(file.toPath(), "{\"HOME_APP\":\"0\",\"BOOST_BANNER\":\"1\"}".getBytes(StandardCharsets.UTF_8));
        HttpServer server = StandInServer.start(0, Collections.singletonMap("/ad/config", file));
        try {
            LocalPrefs.getInstance().putString(AdConfig.KEY_CONFIG_URL,
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/ad/config");
            AdManager.init(RuntimeEnvironment.getApplication());
            for (int i = 0; i < 500 && config.loading; i++) {
                Thread.sleep(10);
            }
            assertFalse(config.isAdEnabled(AdType.HOME_APP));
            assertTrue(config.isAdEnabled(AdType.BOOST_BANNER));
            assertTrue(config.isAdEnabled(AdType.APPLIST_BANNER));
            assertTrue(config.isAdEnabled(AdType.HOME_BANNER));
        } finally {
            server.stop(0);
            file.delete();
        }
    }
}
