/*
 * Offers to create a private copy of an APK file rather than an installed package, reading its
 * package info from the archive at the path passed by startInstaller. The application's source
 * paths are pointed at that file before the model is built. One of three dialogs is then shown: a
 * suggestion dialog for apps flagged by RuleManager, an alternate dialog when HomeAdapter reports
 * home loading disabled, or the normal create confirmation. This activity listens for the
 * dismissal of the last two dialogs and finishes on it while creating is false. onCreateApp clears
 * creating and finishes.
 */
package com.ralnevo.privateme.business.home;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.ralnevo.cloneit.R;
import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.business.AppModel;
import com.ralnevo.privateme.business.rules.RuleManager;
import com.ralnevo.privateme.business.util.DialogUtil;
import com.ralnevo.privateme.sdk.Analytics;

/**
 * Offers to create a private copy of the APK file whose path is passed
 * in the intent extra.
 */
public class HideMarketInstallerActivity extends BaseActivity implements OnCreateAppClickListener, DialogInterface.OnDismissListener{

	CreateAppLauncher createAppLauncher;
	AppModel appModel;
	AlertDialog dialog;
	/**
	 * Read in onDismiss; while false, closing the dialog also ends the activity.
	 */
	boolean creating;

	private UnsupportDialogProxy dialogHelper;

	public static void startInstaller(Context context, String apkPath) {
		// A null context or an empty path makes the call do nothing.
		if (context == null || TextUtils.isEmpty(apkPath)) {
			return;
		}
		Intent intent = new Intent(context, HideMarketInstallerActivity.class);
		intent.putExtra("installer_proxy_extra", apkPath);
		// Required because the context passed in may not be an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.hide_install_download_layout);

		String apkPath = getIntent().getStringExtra("installer_proxy_extra");
		// Returns null when the file cannot be parsed as a package, and the activity then closes
		// without a dialog.
		PackageInfo info = getPackageManager().getPackageArchiveInfo(apkPath, 0);
		if (info == null) {
			finish();
			return;
		}

		// Setting both source paths to the APK lets the archive's label and icon resources be
		// loaded from the file itself.
		info.applicationInfo.publicSourceDir = apkPath;
		info.applicationInfo.sourceDir = apkPath;

		appModel = new AppModel(info);

		AppModel.loadArchiveInfo(this, appModel, info);

		if (appModel == null) {
			finish();
		}

		
		// Flagged apps get the suggestion dialog; HideMarketDismissListener handles its dismissal,
		// and the return skips the create dialogs.
		if (RuleManager.needsReplacement(appModel)) {
			dialogHelper = new UnsupportDialogProxy(this);
			dialogHelper.showSuggestDialog(appModel).setOnDismissListener(
					new HideMarketDismissListener(this));
			return;
		}
		
		// This branch shows a different dialog, built from the application's resources, with OK
		// and feedback listeners in place of the yes and no listeners.
		if (HomeAdapter.isHomeLoadingDisabled()) {
			dialog = DialogUtil.showTwoChoiceDialog(this,
					PrivateApp.getInstance().getResources().getString(R.string.create_app_achieve_dlg_title),
					PrivateApp.getInstance().getResources().getString(R.string.create_app_achieve_dlg_content, 10),
					PrivateApp.getInstance().getResources().getString(R.string.create_app_achieve_dlg_positive),
					PrivateApp.getInstance().getResources().getString(R.string.create_app_achieve_dlg_negative),
					new HideMarketOkListener(this),
					new HideMarketFeedbackListener(this));

			dialog.setCanceledOnTouchOutside(false);
			// Both branches register this activity as the dismiss listener, so closing either
			// dialog reaches onDismiss.
			dialog.setOnDismissListener(this);
			dialog.show();
		} else {
			String content = getResources().getString(R.string.create_app_dlg_content, appModel.getLabel());
			dialog = DialogUtil.showTwoChoiceDialog(this,
					getResources().getString(R.string.create_app_dlg_title),
					content,
					getResources().getString(R.string.dlg_confirm),
					getResources().getString(R.string.dlg_cancel),
					new HideMarketYesListener(this),
					new HideMarketNoListener(this));

			dialog.setCanceledOnTouchOutside(false);
			dialog.setMessage(content);
			dialog.setOnDismissListener(this);
			dialog.show();
		}
		
		Analytics.logEvent(this, "creatbymarket", "dia");

	}
	

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onCreateApp() {
		creating = false;
		finish();
	}

	@Override
	public void onCancel() {
		HomeAdapter.openApp(this, appModel, AppLaunchOverlay.STATE_SUCCESS);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		
		// Closes a dialog that is still showing before the activity finishes.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		finish();
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		if (!creating) {
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// dialogHelper exists only on the suggestion path, hence the null check below.
		dismissDialog(dialog);
		
		if (dialogHelper != null) {
			dialogHelper.dismissDialog();
		}
	}
}
