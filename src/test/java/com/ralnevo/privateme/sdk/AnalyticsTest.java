package com.ralnevo.privateme.sdk;

import android.app.Application;

import com.amazonaws.mobileconnectors.amazonmobileanalytics.MobileAnalyticsManager;
import com.baidu.mobstat.StatService;
import com.ralnevo.privateme.business.home.BaseActivity;
import com.ralnevo.sdk.AppPrefsProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The app's events and sessions reach the analytics SDKs (stand-ins that keep them). */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshSdkApp.class)
public class AnalyticsTest {

    @Test
    public void eventsAndSessionsReachTheAnalyticsSdks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        MobileAnalyticsManager aws = MobileAnalyticsManager.getOrCreateInstance(app, "app", "pool");
        assertEquals("YOUR_CHANNEL_ID", aws.getEventClient().getGlobalAttributes().get("channel"));

        ActivityController<BaseActivity> screen = Robolectric.buildActivity(BaseActivity.class).setup();
        assertEquals(BaseActivity.class.getName(), StatService.getResumedPage());
        assertTrue(aws.getSessionClient().isActive());
        int submitted = aws.getEventClient().getSubmitCount();
        screen.pause();
        assertNull(StatService.getResumedPage());
        assertFalse(aws.getSessionClient().isActive());
        assertEquals(submitted + 1, aws.getEventClient().getSubmitCount());

        Analytics.logEvent(app, "home", "status");
        Analytics.logEvent(null, "addhide", "gpnew_x", 5);
        Analytics.logEvent(app, "hideapps", "installed", 2); // no channel flag: not sent
        AppPrefsProvider.reportEvent("updatepull", "done"); // the update SDK's events, forwarded with flags 3
        List<String> events = StatService.getEvents();
        assertTrue(events.contains("home/status"));
        assertTrue(events.contains("addhide/gpnew_x"));
        assertFalse(events.contains("hideapps/installed"));
        assertTrue(events.contains("updatepull/done"));
    }
}
