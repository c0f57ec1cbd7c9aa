// Stand-in for Baidu Mobile Statistics (com.baidu.mobstat.StatService), an outside analytics SDK
// served by no registry: it keeps the events and page sessions it is given in memory and logs them.
package com.baidu.mobstat;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class StatService {
    private static final String TAG = "StatService";
    private static final List<String> events = new ArrayList<String>();
    private static String resumedPage;
    private static int sessionTimeOut;

    public static synchronized void onEvent(Context context, String id, String label) {
        Log.i(TAG, "onEvent: " + id + "/" + label);
        events.add(id + "/" + label);
    }

    public static synchronized void onResume(Activity activity) {
        resumedPage = activity.getClass().getName();
    }

    public static synchronized void onPause(Activity activity) {
        resumedPage = null;
    }

    public static void setSessionTimeOut(int seconds) {
        sessionTimeOut = seconds;
    }

    /** The events kept so far, each as "id/label". */
    public static synchronized List<String> getEvents() {
        return new ArrayList<String>(events);
    }

    /** The activity between onResume and onPause, or null. */
    public static synchronized String getResumedPage() {
        return resumedPage;
    }
}
