/*
 * Base for the add-and-hide screens, holding the shared dialogs and a pending app. When
 * pendingResume is set, onResume routes that app to onInstallRequired if it is not installed, or
 * otherwise to onHideFinished, both of which subclasses implement.
 */
package com.ralnevo.privateme.business.home;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;

import com.ralnevo.cloneit.R;
import com.ralnevo.privateme.business.AppModel;
import com.ralnevo.privateme.business.util.DialogUtil;
import com.ralnevo.privateme.helper.utils.PackageHelper;

public abstract class AddHideBaseActivity extends BaseActivity {
	protected boolean pendingResume;
	protected AppModel pendingApp;
	protected AlertDialog installDialog;
	protected AlertDialog finishDialog;
	protected AlertDialog dialog;
	/**
	 * The dialog and its checkbox view are built on the first call only; later calls just swap the
	 * message and show it again.
	 */
	protected void showHideFinishDialog(final AppModel app) {
		final String message = getString(R.string.hide_app_finish_message, app.getLabel());
		if (finishDialog == null) {
			final String title = getString(R.string.hide_app_finish_title);
			final String leftBtnText = getString(R.string.dlg_confirm);
			final String rightBtnText = getString(R.string.dlg_cancel);
			final View cv = getLayoutInflater().inflate(R.layout.hide_install_dlg_checkbox, null);
			final CheckBox checkBox = (CheckBox) cv.findViewById(R.id.hide_install_checkbox);
			checkBox.setOnCheckedChangeListener(new NeverHideCheckListener(this));
			finishDialog = DialogUtil.showViewChoiceDialog(this, title, message, leftBtnText,
					rightBtnText, new GoHomeClickListener(this),
					new AddHideOkListener(this), cv);
			finishDialog.setOnDismissListener(new AddHideDismissListener(this));
		} else {
			finishDialog.setMessage(message);
			finishDialog.show();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The flag is consumed once per set. A null pendingApp takes the onHideFinished branch
		// with null.
		if (pendingResume) {
			pendingResume = false;
			if (pendingApp != null && !PackageHelper.isInstalled(this, pendingApp.packageName)) {
				onInstallRequired(pendingApp);
			} else {
				onHideFinished(pendingApp);
			}
			// Cleared after either hook runs, so the same app is not handled twice.
			pendingApp = null;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
			dialog = null;
		}
		if (installDialog != null && installDialog.isShowing()) {
			installDialog.dismiss();
			installDialog = null;
		}
		// finishDialog goes through the inherited dismissDialog helper rather than the inline
		// checks used above.
		dismissDialog(finishDialog);
	}

	protected abstract void onInstallRequired(final AppModel installingApp);

	protected abstract void onHideFinished(final AppModel hiddenApp);

}
