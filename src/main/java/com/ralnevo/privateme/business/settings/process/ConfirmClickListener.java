package com.ralnevo.privateme.business.settings.process;

import android.content.DialogInterface;

final class ConfirmClickListener implements DialogInterface.OnClickListener {
	final SettingManageActivity activity;

	ConfirmClickListener(SettingManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// the data is cleared when the activity ends (onDestroy)
		activity.clearOnExit = true;
		dialog.dismiss();
	}
}
