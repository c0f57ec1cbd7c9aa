// Stand-in for the aldevio (AVID ad verification) library class com.aldevio.avid.library.inmobi.b_2:
// the web view bridge that runs the verification script. Nothing in the app uses it.
package com.aldevio.avid.library.inmobi;

import android.webkit.WebView;

public class b_2 {
    /** Whether the verification script is ready in the view; the stand-in has no script. */
    public static boolean c(WebView webView) {
        return false;
    }

    /** Runs a script in the view. */
    public static void d(WebView webView, String script) {
    }

    /** Publishes an event to the view. */
    public static void f(WebView webView, String event) {
    }
}
