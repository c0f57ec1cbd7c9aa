/*
 * Confirmation screen that shows a two-choice dialog as soon as it is created, with confirm,
 * cancel and dismiss listeners built around this activity. When clearOnExit is true at destroy
 * time, onDestroy finds the parent of the app's files directory and passes it to clearAppData.
 * clearAppData records the pids of this app's main and ":core" processes and calls
 * ClientController.killAllApps. It then runs "rm -rf" on the directory and posts a KillProcessTask
 * with both pids one second later.
 */
package com.ralnevo.privateme.business.settings.process;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.ralnevo.cloneit.R;
import com.ralnevo.privateme.business.TaskExecutor;
import com.ralnevo.privateme.business.home.BaseActivity;
import com.ralnevo.privateme.business.util.DialogUtil;
import com.ralnevo.privateme.client.ClientController;
import com.ralnevo.privateme.helper.utils.Logger;

import java.io.File;
import java.io.IOException;
import java.util.List;

/**
 * A activity for user to manage app and user data use
 */

public class SettingManageActivity extends BaseActivity {

	public static final String TAG = SettingManageActivity.class.getSimpleName();

	private AlertDialog confirmDialog;
	/**
	 * Package-visible flag that onDestroy checks; clearAppData runs only when it is true.
	 */
	boolean clearOnExit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final String title = getString(R.string.set_manage_title);
		final String content = getString(R.string.set_manage_content);
		final String positiveText = getString(R.string.dlg_confirm);
		final String negativeText = getString(R.string.dlg_cancel);
		if (confirmDialog == null) {
			confirmDialog = DialogUtil.showTwoChoiceDialog(this, title, content,
					positiveText, negativeText, new ConfirmClickListener(this),
					new CancelClickListener(this));
			confirmDialog.setOnDismissListener(new DialogDismissListener(this));
			// Touches outside the dialog do not cancel it, so the user has to pick a button or
			// dismiss it.
			confirmDialog.setCanceledOnTouchOutside(false);
		}
		confirmDialog.show();
	}

	private void clearAppData(final File cachePath) {
		ActivityManager manager = (ActivityManager) this
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<RunningAppProcessInfo> apps = manager.getRunningAppProcesses();
		// With no running-process list, the method returns before anything is killed or deleted.
		if (apps == null || apps.isEmpty()) {
			return;
		}
		// A pid stays 0 when no process with the matching name is running.
		int corePid = 0;
		int processPid = 0;
		for (RunningAppProcessInfo appInfo : apps) {
			Logger.log(TAG, "process_name:" + appInfo.processName + ","
					+ "pid:" + appInfo.pid);
			if (appInfo.processName.equals(getPackageName() + ":core")) {
				corePid = appInfo.pid;
			}
			if (appInfo.processName.equals(getPackageName())) {
				processPid = appInfo.pid;
			}
		}
		ClientController.get().killAllApps();
		try {
			// Deletion runs as a shell command after killAllApps; an IOException from starting the
			// command is only printed.
			Runtime.getRuntime().exec("rm -rf " + cachePath);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Both pids are passed to the task, which runs after a one-second delay.
		TaskExecutor.postDelayed(new KillProcessTask(
				this, corePid, processPid), 1000);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (clearOnExit) {
			ContextWrapper cw = new ContextWrapper(
					this.getApplicationContext());
			// The parent of the files directory is the app's data directory, so the whole
			// directory is passed, not just files.
			String fileDir = cw.getFilesDir().getParent();
			File filePath = new File(fileDir);
			if (filePath.exists()) {
				clearAppData(filePath);
			}
		}
	}
}
