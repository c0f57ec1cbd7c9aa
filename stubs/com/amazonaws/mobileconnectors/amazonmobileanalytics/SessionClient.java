// Stand-in for the AWS Mobile Analytics SDK's SessionClient: keeps whether a session is running.
package com.amazonaws.mobileconnectors.amazonmobileanalytics;

public class SessionClient {
    private boolean active;

    public synchronized void resumeSession() {
        active = true;
    }

    public synchronized void pauseSession() {
        active = false;
    }

    public synchronized boolean isActive() {
        return active;
    }
}
