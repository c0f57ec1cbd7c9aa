package com.ralnevo.privateme.business.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.ralnevo.privateme.business.home.BaseActivity;

/**
 * An activity that shows a web page: the subclass gives its WebView, progress bar and error view.
 * The views are wired when the content is set (subclasses call setContentView after onCreate).
 */
public abstract class BaseBrowserActivity extends BaseActivity {

    protected abstract WebView getWebView();

    protected abstract ProgressBar getProgressBar();

    protected abstract View getErrorView();

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        WebView webView = getWebView();
        if (webView == null) {
            return;
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new BrowserClient(this));
        webView.setWebChromeClient(new BrowserChromeClient(this));
    }

    final void onPageStarted() {
        getWebView().setVisibility(View.VISIBLE);
        if (getProgressBar() != null) {
            getProgressBar().setVisibility(View.VISIBLE);
        }
        if (getErrorView() != null) {
            getErrorView().setVisibility(View.GONE);
        }
    }

    final void onProgress(int progress) {
        if (getProgressBar() != null) {
            getProgressBar().setProgress(progress);
            getProgressBar().setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
        }
    }

    final void onPageError() {
        if (getProgressBar() != null) {
            getProgressBar().setVisibility(View.GONE);
        }
        if (getErrorView() != null) {
            getErrorView().setVisibility(View.VISIBLE);
        }
        getWebView().setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        WebView webView = getWebView();
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        WebView webView = getWebView();
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }
}
