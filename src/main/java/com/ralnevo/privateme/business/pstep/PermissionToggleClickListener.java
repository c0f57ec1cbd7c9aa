/*
 * Click handler for the settings checkbox that turns the floating touch feature on or off. Turning
 * it on without overlay permission sends the user to a permission screen, marks the activity as
 * waiting, schedules the floating tip and unticks the box. Turning it on with permission attaches
 * the service and clears the "pstep_closed" flag, while turning it off detaches and sets that
 * flag. Every path logs a touchsetting event.
 */
package com.ralnevo.privateme.business.pstep;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ralnevo.privateme.business.TaskExecutor;
import com.ralnevo.privateme.client.local.LocalPrefs;
import com.ralnevo.privateme.sdk.Analytics;

final class PermissionToggleClickListener implements View.OnClickListener {
    final PStepSettingActivity activity;

    PermissionToggleClickListener(PStepSettingActivity pstepsettingactivity) {
        activity = pstepsettingactivity;
    }

    @Override
    public void onClick(View view) {
        // A CheckBox has already toggled when onClick runs, so isChecked gives the new state.
        if (activity.pstepCheckBox.isChecked()) {
            if (!PStepSettings.hasFloatPermission(activity)) {
                // Try the MIUI permission editor first, then fall back to the app details screen
                try {
                    Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                    intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                    intent.putExtra("extra_pkgname", activity.getPackageName());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    activity.startActivity(intent);
                    activity.waitingForSettings = true;
                } catch (Throwable throwable) {
                    Intent detailsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    detailsIntent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                    try {
                        activity.startActivity(detailsIntent);
                        activity.waitingForSettings = true;
                    } catch (Throwable throwable1) {
                    }
                }
                // The tip is posted only after a settings screen was launched, and runs 500 ms
                // later on the shared handler.
                if (activity.waitingForSettings)
                    TaskExecutor.getHandler().postDelayed(new FloatingTipStarter(this), 500L);
                // The box stays off until the user enables the feature again with permission
                // granted.
                activity.pstepCheckBox.setChecked(false);
            } else {
				PStepClient.getInstance().attach();
                LocalPrefs.getInstance().putBoolean("pstep_closed", Boolean.valueOf(false));
            }
            Analytics.logEvent(activity, "touchsetting", "open");
        } else {
			PStepClient.getInstance().detach();
            LocalPrefs.getInstance().putBoolean("pstep_closed", Boolean.valueOf(true));
            Analytics.logEvent(activity, "touchsetting", "close");
        }
    }
}
