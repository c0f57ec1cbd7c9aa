package com.ralnevo.privateme.business.home;

import android.app.Activity;
import android.app.Dialog;

import com.ralnevo.cloneit.R;
import com.ralnevo.privateme.business.AppModel;
import com.ralnevo.privateme.business.rules.Replacement;
import com.ralnevo.privateme.business.rules.RuleManager;
import com.ralnevo.privateme.business.util.DialogUtil;
import com.ralnevo.privateme.helper.utils.Logger;
import com.ralnevo.privateme.sdk.Analytics;

public class UnsupportDialogProxy {

  /**
   * Currently shown dialog.
   */
  Dialog dialog;

  /**
   * Hosted activity.
   */
  Activity activity;

  /**
   * Construct of {@link UnsupportDialogProxy}, <code>activity</code> must be not null, otherwise a
   * {@link RuntimeException} will be thrown.
   */
  public UnsupportDialogProxy(Activity activity) {
    if (activity == null)
      throw new RuntimeException("activity must not be null.");
    this.activity = activity;
  }

  /**
   * Display a dialog indicate that some app is unsupported.
   * 
   * @return Dialog display
   */
  public Dialog showUnsupportedDialog() {
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
    }

    Analytics.logEvent(activity, "errordia", "error_noway");
    String title = activity.getString(R.string.unsupport_dlg_title);
    String message = activity.getString(R.string.unsupport_dlg_des2);
    dialog =
        DialogUtil.showSimpleDialog(activity, title, message,
            activity.getString(R.string.hide_app_market_know), null);

    return dialog;
  }

  /**
   * Display the dialog which advise user using a replacement application instead of given.
   */
  public Dialog showSuggestDialog(final AppModel app) {
    final Replacement rp = RuleManager.getReplacement(app.packageName);
    if (rp == null) {
      // Unsupported, show an other dialog indicate that.
      return showUnsupportedDialog();
    }

    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
    }

    Analytics.logEvent(activity, "errordia", "error_suggest");
    String title = activity.getString(R.string.unsupport_dlg_title);
    Logger.debug("UnsupportDlgProxy", "showUnsupportDialog, title: %s", rp.getName());
    String message = activity.getString(R.string.unsupport_dlg_des_replace, rp.getName());
    String negative = activity.getString(R.string.dlg_lock_frgt_pass_negative);
    String positive = activity.getString(R.string.unsupport_dlg_use);
    dialog =
        DialogUtil.showTwoChoiceDialog(activity, title, message, negative, positive,
            new ErrorSuggestClickListener(this), new InstalledAppClickListener(this, rp));

    return dialog;
  }

  /**
   * Dismiss dialog if it is showing.
   */
  public void dismissDialog() {
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
    }
  }
}
