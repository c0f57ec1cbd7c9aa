package com.ralnevo.privateme.business.settings.process;

import android.os.Process;

import com.ralnevo.privateme.helper.utils.Logger;

/**
 * Ends the engine's process (":core") and then the app's own process once its data is deleted.
 */
final class KillProcessTask implements Runnable {
	final SettingManageActivity activity;
	final int corePid;
	final int processPid;

	KillProcessTask(SettingManageActivity activity, int corePid, int processPid) {
		this.activity = activity;
		this.corePid = corePid;
		this.processPid = processPid;
	}

	@Override
	public void run() {
		Logger.log(SettingManageActivity.TAG, "kill core:" + corePid + ", app:" + processPid);
		if (corePid > 0) {
			Process.killProcess(corePid);
		}
		if (processPid > 0) {
			Process.killProcess(processPid);
		}
	}
}
