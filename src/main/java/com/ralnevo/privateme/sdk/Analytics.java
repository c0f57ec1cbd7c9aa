package com.ralnevo.privateme.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.amazonaws.mobileconnectors.amazonmobileanalytics.InitializationException;
import com.amazonaws.mobileconnectors.amazonmobileanalytics.MobileAnalyticsManager;
import com.baidu.mobstat.StatService;
import com.ralnevo.sdk.AppPrefsProvider;
import com.ralnevo.cloneit.R;
import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.client.ClientManager;
import com.ralnevo.privateme.sdk.update.UpdateMonitor;

/**
 * Collect Data for apps by Baidu/AWS MobileAnalytics
 */
public class Analytics {
	/**
	 * Stays null when AWS initialization throws, so every use below checks for null first.
	 */
	private static MobileAnalyticsManager analyticsManager;

	/**
	 * @param context
	 *            -> application context
	 */
	public static void initialize(Context context) {
		if (ClientManager.getInstance().shouldCheckUpdate()) {
            setupUpdateCheck(context, false);
        }
		setSessionTimeout();
		createAnalytics(context);
	}

	/**
	 * @param context
	 *            -> app context
	 * @param action
	 *            -> action name
	 * @param label
	 *            event name
	 * @param flags
	 *            ->choose which data type to record. The event is sent to Baidu
	 *            when flags is null or 0, or when DATA_CHANNEL (1) is set.
	 */
	public static void logEvent(Context context, String action, String label, int... flags) {
        // Only flags[0] is read and extra elements are ignored; null, empty or a leading 0 all
        // leave dataType at 0.
        int dataType = 0;
        if (flags != null && flags.length != 0 && flags[0] != 0) {
            dataType = flags[0];
        }
        boolean hasChannel = true;
        boolean hasUpdateFeedBack = false;
        // A dataType of 0 always sends to Baidu. Any other value sends only if bit 1 is set: {5}
        // sends, {4} does not.
        if (dataType != 0) {
            hasChannel = (dataType & DATA_CHANNEL) == DATA_CHANNEL;
            // the feedback flag is read, but nothing is recorded for it
            hasUpdateFeedBack = (dataType & DATA_UPDATEFEEDBACK) == DATA_UPDATEFEEDBACK;
        }
        
        // A null context falls back to the application instance, so callers without a context can
        // still log.
        if (context == null) {
            context = PrivateApp.getInstance();
        }
        if (hasChannel) {
            StatService.onEvent(context, action, label);
        }
	}

	/**
	 * @param activity
	 *            ->Activity on the top of the stack
	 */
	public static void trackResume(Activity activity) {
		StatService.onResume(activity);
		// Skipped when createAnalytics failed, so Baidu tracking still runs without AWS.
		if (analyticsManager != null) {
			analyticsManager.getSessionClient().resumeSession();
		}
	}

	/**
	 * @param activity
	 *            ->Activity on the top of the stack
	 */
	public static void trackPause(Activity activity) {
		StatService.onPause(activity);
		if (analyticsManager != null) {
			analyticsManager.getSessionClient().pauseSession();
			// Queued AWS events are submitted each time an activity pauses.
			analyticsManager.getEventClient().submitEvents();
		}
	}

	private static final int DATA_CHANNEL = 1;
	private static final int DATA_UPDATEFEEDBACK = 4;

	/**
	 * With check true the provider is released right after setup; initialize passes false, so it
	 * stays initialized.
	 */
	public static void setupUpdateCheck(Context context, boolean check) {
		AppPrefsProvider.init(context, CLIENT_ID, "aci", Log.ERROR, new EventForwarder(), false);
		AppPrefsProvider.initUpdateEngine(UpdateMonitor.getInstance(context),
				context.getString(R.string.update_notify_title), context.getString(R.string.update_notify_des));
		if (check) {
			AppPrefsProvider.release();
		}
	}

	private static void setSessionTimeout() {
		StatService.setSessionTimeOut(5);
	}

	private static final String CLIENT_ID = "YOUR_CHANNEL_ID";
	private static final String APP_ID = "YOUR_MOBILE_ANALYTICS_APP_ID";
	private static final String POOL_ID = "YOUR_COGNITO_IDENTITY_POOL_ID";

	/**
	 * InitializationException is swallowed, so the field keeps its previous value, which is null
	 * on a first failed call.
	 */
	private static void createAnalytics(Context context) {
		try {
			analyticsManager = MobileAnalyticsManager.getOrCreateInstance(context, APP_ID, POOL_ID);
			// Every AWS event carries the channel id as a global attribute.
			analyticsManager.getEventClient().addGlobalAttribute("channel", CLIENT_ID);
		} catch (InitializationException ex) {
		}
	}
}
