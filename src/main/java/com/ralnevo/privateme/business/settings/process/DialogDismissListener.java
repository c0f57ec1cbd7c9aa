package com.ralnevo.privateme.business.settings.process;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnDismissListener {
	final SettingManageActivity activity;

	DialogDismissListener(SettingManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		activity.finish();
	}
}
