// Stand-in for the AWS Mobile Analytics SDK's MobileAnalyticsManager (outside SDK, its service is shut down):
// one local instance whose session and event clients keep what they are given.
package com.amazonaws.mobileconnectors.amazonmobileanalytics;

import android.content.Context;

public class MobileAnalyticsManager {
    private static MobileAnalyticsManager instance;

    private final SessionClient sessionClient = new SessionClient();
    private final EventClient eventClient = new EventClient();

    public static synchronized MobileAnalyticsManager getOrCreateInstance(Context context, String appId,
                                                                          String identityPoolId)
            throws InitializationException {
        if (context == null || appId == null || identityPoolId == null) {
            throw new InitializationException("context, appId and identityPoolId are required");
        }
        if (instance == null) {
            instance = new MobileAnalyticsManager();
        }
        return instance;
    }

    public SessionClient getSessionClient() {
        return sessionClient;
    }

    public EventClient getEventClient() {
        return eventClient;
    }
}
