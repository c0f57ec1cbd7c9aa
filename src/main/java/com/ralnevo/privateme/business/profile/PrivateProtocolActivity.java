/*
 * Shows a web page in a browser screen with a toolbar title. start packs the URL and title into
 * the intent as extras, and onCreate reads them back, sets the toolbar title and loads the URL
 * into the WebView. BaseBrowserActivity gets its web view, progress bar and error view through the
 * three overridden getters.
 */
package com.ralnevo.privateme.business.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.ralnevo.cloneit.R;
import com.ralnevo.privateme.business.view.CommonToolbar;
import com.ralnevo.privateme.business.web.BaseBrowserActivity;

public class PrivateProtocolActivity extends BaseBrowserActivity {
    /**
     * Intent extra keys shared by start and onCreate.
     */
    public static String EXTRA_PATH = "EXTRA_PATH";
    public static String EXTRA_TITLE = "EXTRA_TITLE";
    private CommonToolbar toolbar;
    private String path;
    private String title;

    public static void start(Context context, String path, String title) {
        Intent intent = new Intent(context, PrivateProtocolActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // path and title must not be null. An empty string is not stored, so onCreate reads it
        // back as null.
        if (!path.isEmpty())
            intent.putExtra(EXTRA_PATH, path);
        if (!title.isEmpty())
            intent.putExtra(EXTRA_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_protocol);

        toolbar = (CommonToolbar) findViewById(R.id.comm_bar);
        toolbar.setToolbarTitleVisiblity(false);
        toolbar.setNavigationTitleEnable(true);
        Intent intent = getIntent();
        path = intent.getStringExtra(EXTRA_PATH);
        title = intent.getStringExtra(EXTRA_TITLE);
        toolbar.setNavigationTitle(title);
        // Without a path the page stays blank and only the title is shown.
        if (path == null)
            return;
        getWebView().loadUrl(path);
    }

    @Override
    protected WebView getWebView() {
        // Looked up on each call rather than cached.
        return (WebView) findViewById(R.id.web_view);
    }

    @Override
    protected ProgressBar getProgressBar() {
        return (ProgressBar) findViewById(R.id.mc_progress);
    }

    @Override
    protected View getErrorView() {
        return findViewById(R.id.mc_error_ll);
    }
}
