/*
 * Opens an email app addressed to support with a localized subject line when the feedback button
 * of the launcher's dialog is clicked, then logs the click against the launcher's activity.
 */
package com.ralnevo.privateme.business.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.ralnevo.cloneit.R;
import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.sdk.Analytics;

final class InstallerFeedbackListener implements DialogInterface.OnClickListener {

    final CreateAppLauncher launcher;

    InstallerFeedbackListener(CreateAppLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String[] email = new String[]{"support@app.example"};
        Uri uri = Uri.parse("mailto:" + email[0]);
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra(Intent.EXTRA_SUBJECT, PrivateApp.getInstance().getResources()
                .getString(R.string.feedback_theme_content));
        // NEW_TASK is needed because startActivity is called on the application context, not on an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PrivateApp.getInstance().startActivity(intent);
        Analytics.logEvent(launcher.activity, "creatover", "diafeedback");
    }
}
