package com.ralnevo.privateme.business.settings.process;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
	final SettingManageActivity activity;

	CancelClickListener(SettingManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.clearOnExit = false;
		dialog.dismiss();
	}
}
