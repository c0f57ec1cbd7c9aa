package com.ralnevo.privateme.business.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ralnevo.privateme.helper.utils.Logger;

/**
 * Opens web pages in the user's browser and prepares the launch intents of cloned apps.
 */
public class WebLauncher {
    private static final String TAG = "WebLauncher";

    public static boolean openUrl(String url, Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            Logger.debug(TAG, "no app opens %s", url);
            return false;
        }
    }

    public static boolean open(String url, Context context) {
        return openUrl(url, context);
    }

    /** The launch intent of a cloned app, started in a task of its own. */
    public static Intent wrapIntent(String pkg, Intent intent) {
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static Intent buildIntent(String pkg, Intent intent) {
        return wrapIntent(pkg, intent);
    }
}
