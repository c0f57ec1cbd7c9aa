package com.ralnevo.privateme.business.web;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class BrowserChromeClient extends WebChromeClient {

    final BaseBrowserActivity activity;

    BrowserChromeClient(BaseBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        activity.onProgress(newProgress);
    }
}
