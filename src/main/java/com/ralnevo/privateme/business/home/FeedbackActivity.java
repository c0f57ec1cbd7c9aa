package com.ralnevo.privateme.business.home;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.ralnevo.cloneit.R;
import com.ralnevo.privateme.helper.utils.Logger;

/**
 * Opens the mail app with a feedback mail to the support address; the extra "INFO"
 * (what went wrong) goes into its body.
 */
public class FeedbackActivity extends Activity {
    private static final String TAG = FeedbackActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String info = getIntent().getStringExtra("INFO");
        Intent i = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@mail.example"));
        i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.feedback_theme_content));
        i.putExtra(Intent.EXTRA_TEXT, info);
        try {
            startActivity(i);
        } catch (Throwable t) {
            Logger.warn(TAG, "no mail app for feedback: %s", info);
        }
        finish();
    }
}
