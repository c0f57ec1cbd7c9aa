/*
 * Takes a package name from the "pkgname" intent extra, looks up the installed package and asks
 * the user whether to create a hidden copy of it. A failed lookup ends the activity before any
 * dialog is shown. If RuleManager flags the app, a suggestion dialog is shown instead of the
 * create dialog, and the activity closes when that dialog is dismissed. When hiding completes,
 * onHideFinished uses whether the previous activity was the home tab, recorded once in onCreate,
 * to choose how to report the result. onDestroy dismisses every dialog the activity may hold.
 */
package com.ralnevo.privateme.business.home;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.ralnevo.cloneit.R;
import com.ralnevo.privateme.business.AppModel;
import com.ralnevo.privateme.business.rules.RuleManager;
import com.ralnevo.privateme.business.util.DialogUtil;
import com.ralnevo.privateme.business.view.CommonToast;
import com.ralnevo.privateme.client.ClientController;
import com.ralnevo.privateme.client.local.LocalPrefs;
import com.ralnevo.privateme.helper.utils.Logger;
import com.ralnevo.privateme.sdk.Analytics;

public class HideInstallDownloadActivity extends AddHideBaseActivity implements
												DialogInterface.OnDismissListener,
												OnCreateAppClickListener
{

	public static final String TAG = HideInstallDownloadActivity.class.getSimpleName();

	CreateAppLauncher createAppLauncher;
	AppModel appModel;
	/**
	 * Set once in onCreate from ClientController's last activity; onHideFinished reads it to
	 * choose between the home toast and the reminder path.
	 */
	boolean isLastActivityHome;

	private AlertDialog createAppDialog;
	private UnsupportDialogProxy dialogHelper;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hide_install_download_layout);
		
		String pkgname = getIntent().getStringExtra("pkgname");
		PackageInfo info = null;
		try {
			// Flags 0 fetch only basic package info; an unknown package name finishes the activity
			// at once.
			info = this.getPackageManager().getPackageInfo(pkgname, 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			finish();
			return;
		}
		
		isLastActivityHome = isLastActivityHome();
		
		appModel = new AppModel(info);
		// Flagged apps get the suggestion dialog only; the return keeps the create dialog from
		// also appearing, and FinishOnDismissListener closes the activity along with the
		// suggestion dialog.
		if (RuleManager.needsReplacement(appModel)) {
			dialogHelper = new UnsupportDialogProxy(this);
			dialogHelper.showSuggestDialog(appModel).setOnDismissListener(
					new FinishOnDismissListener(this));
			return;
		}


		String content = getResources()
				 			.getString(R.string.create_app_dlg_content, appModel.getLabel());
	
		if (createAppDialog == null)
		{
			
			createAppDialog = DialogUtil.showTwoChoiceDialog(this,
					getResources().getString(R.string.create_app_dlg_title),
					content, 
					getResources().getString(R.string.dlg_confirm),
					getResources().getString(R.string.dlg_cancel), 
					new HideInstallYesListener(this),
					new HideInstallNoListener(this));

			// Outside taps cannot cancel the dialog, so the user has to answer through its buttons
			// or back.
			createAppDialog.setCanceledOnTouchOutside(false);	
		}
		createAppDialog.setMessage(content);
		createAppDialog.show();
		Analytics.logEvent(this, "creatbymarket", "dia");
	}

	
	@Override
	protected void onHideFinished(AppModel result) {
		// The event label joins "gpnew_" with the package name, e.g. "gpnew_com.example.app", and
		// the event carries the value 5.
		Analytics.logEvent(this, "addhide", "gpnew_"+result.packageName, 5);
		// From home, a toast names the hidden app and the activity closes; otherwise the
		// "hide_never" preference decides between a clickable toast and a finish dialog.
		if (isLastActivityHome) {
			CommonToast.showText(getString(R.string.hide_app_finish_message_home, result.getLabel()));
			finish();
		} else {
			// True when the user has asked not to be reminded; the toast's click action runs
			// OpenHomeCallback.
			boolean dont_remind_me = LocalPrefs.getInstance().getBoolean("hide_never");
			if (dont_remind_me) {
				CommonToast.showClickableText(getString(R.string.hide_installing_finish, result.getLabel()), 
						getString(R.string.hide_installing_click), new OpenHomeCallback(this));
				Analytics.logEvent(this, "afterhide_GP", "toast_nothing");
				finish();
			} else {
				// Unlike the other two branches, this one does not call finish.
				showHideFinishDialog(result);
			}
		}
	}
	
	@Override
	protected void onInstallRequired(final AppModel appModel) {
		// Nothing is installed from here; the activity just closes.
		finish();
	}
	
	
	@Override
	protected void onPause() 
	{
		super.onPause();
		// Passing 0 for both animations removes the transition when the activity leaves the
		// screen.
		overridePendingTransition(0,0);
	}
	
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // installDialog comes from the base class; dismissing both here keeps neither dialog
        // attached to a destroyed activity.
        dismissDialog(installDialog);
        dismissDialog(createAppDialog);
        
        if (dialogHelper != null) {
        	dialogHelper.dismissDialog();
        }
    }
    
    @Override
    public void onBackPressed() {
    	super.onBackPressed();
    	finish();
    }
    
    private boolean isLastActivityHome() {
    	Activity act = ClientController.getInstance().getLastActivity();
    	Logger.debug(TAG, "isLastActivityHome, activity: %s", act);
        if (act instanceof HomeTabActivity)
        	return true;
        else 
        	return false;
    }
    
    
	@Override
	public void onDismiss(DialogInterface dialog) {
		// The check avoids a second finish call when the dismissal itself came from finishing.
		if (!this.isFinishing()) 
		{
			finish();
		}
	}
	
	@Override
	public void onCreateApp() {
		finish();
	}
	
	@Override
	public void onCancel() {
		// Opens the app through HomeAdapter in the success launch state and leaves the activity
		// running.
		HomeAdapter.openApp(this, appModel, AppLaunchOverlay.STATE_SUCCESS);
	}
	

}
