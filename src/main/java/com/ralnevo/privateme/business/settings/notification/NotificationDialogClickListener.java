/*
 * Dialog click handler that calls openCoverSetting on the notification settings activity it was
 * built with, whichever dialog button was pressed.
 */
package com.ralnevo.privateme.business.settings.notification;

import android.content.DialogInterface;

final class NotificationDialogClickListener implements DialogInterface.OnClickListener {
	public void onClick(DialogInterface dialog, int which) {
		this.activity.openCoverSetting();
	}

	NotificationDialogClickListener( NotificationSettingActivity activity) {
		this.activity = activity;
	}

    final NotificationSettingActivity activity;
}
