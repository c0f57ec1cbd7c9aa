/*
 * Shows one dialog at a time for the update check state held by UpdateMonitor. The activity
 * registers itself as listener in onCreate and clears it in onDestroy; onResume reads the
 * monitor's current state and parameter, while later changes arrive through onUpdateState, which
 * posts them to UpdateHandler so handleState runs on the handler's thread. Each show method
 * dismisses the previous dialog before storing the new one. Back key presses, on the activity or
 * on a dialog, act on the last stored state: cancel a running check, publish an available version,
 * or exit the app when the parameter is 3.
 */
package com.ralnevo.privateme.sdk.update;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.ralnevo.sdk.UpdateManager;
import com.ralnevo.cloneit.R;
import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.business.util.DialogUtil;

/**
 * An activity that shows the dialogs of update messages
 */
public class UpdateActivity extends AppCompatActivity implements UpdateListener, DialogInterface.OnKeyListener
{
  static final String TAG = UpdateActivity.class.getSimpleName();

  /**
   * Current dialog; each show method dismisses and replaces it.
   */
  private AlertDialog dialog;
  /**
   * Last state and parameter from the monitor, kept so the back key handlers can act on them; both
   * start at 0, the checking state.
   */
  private int updateState = 0;
  private int updateParam = 0;
  UpdateManager updateTracker = null;
  private Handler handler = null;
  private UpdateMonitor updateMonitor = null;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Built on the thread running onCreate, so messages posted from onUpdateState are handled on
    // that thread's looper.
    handler = new UpdateHandler(this);
    updateMonitor = UpdateMonitor.getInstance(this);
    updateMonitor.setListener(this);
    updateTracker = updateMonitor.getUpdateManager();
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    // Clears the listener so the monitor stops calling into this activity once it is destroyed.
    updateMonitor.setListener(null);
  }

  @Override
  protected void onResume()
  {
    // Reads the state on every resume so the dialog matches the monitor even if it changed while
    // the activity was paused.
    updateState = updateMonitor.getUpdateState();
    updateParam = updateMonitor.getUpdateParam();
    handleState(updateState, updateParam);
    super.onResume();
  }

  /**
   * Maps a state and its parameter to a dialog; in state 3, parameter 1 or 2 uses
   * showUpdateAvailableDialog, 3 uses showUpdateDialog, and any other parameter shows nothing.
   * States not listed, such as 1, also show nothing.
   */
  final void handleState(final int updateType, int destType)
  {
    switch (updateType)
    {
    case 0: // checking for update
      showCheckingDialog();
      break;
    case 2: // no update
      showNoUpdateDialog();
      break;
    case 3: // update found
      if (destType == 1 || destType == 2)
      {
        showUpdateAvailableDialog();
      }
      else if (destType == 3)
      {
        showUpdateDialog();
      }
      break;
    case 5: // network error
      showNetworkErrorDialog();
      break;
    case 4: // check failed
      showRetryDialog();
      break;
    default:
    }
  }

  /**
   * Dialog for parameter 3: with market status 0 or 1 it has a single update button, otherwise a
   * Google Play and a download button; it never offers an ignore choice.
   */
  private void showUpdateDialog()
  {
    String appName = getString(R.string.app_name);
    String updateInfo = updateTracker.getUpdateInfo();
    Spanned innerHtmlStr = updateTracker.getDescriptionHtml();

    if (null != dialog) {
        try {
            dialog.dismiss();
        } catch (Exception ex) {
        }
        dialog = null;
    }
    CharSequence message = "";
    try{
       // The format string is filled with app name, version info and description, then parsed as
       // HTML; if this throws, the message stays empty and the dialog is still shown.
       message = Html.fromHtml(getString(R.string.update_datail_msg, appName, updateInfo, innerHtmlStr));
    }catch (Exception ex){
    }
    int marketStatus = updateTracker.getMarketStatus();
    if (marketStatus == 1 || marketStatus == 0) {
      dialog = DialogUtil.showSimpleDialogKeyed(this, getString(R.string.update_title), message, 
          getString(R.string.do_update), new UpdateChoiceListener(this, marketStatus), this, false);
    } else {
      dialog = DialogUtil.showDialog(UpdateActivity.this, getString(R.string.update_title), message, getString(R.string.update_gp), getString(R.string.update_download), 
          new UpdateGooglePlayOptionListener(this), new UpdateDownloadOptionListener(this), this, false);
    }
  }

  private void showNoUpdateDialog()
  {
    if (null != dialog)
    {
      try 
      {
    	  dialog.dismiss();
      }catch (Exception ex){}
      dialog = null;
    }
    dialog = DialogUtil.showSimpleDialogKeyed(this, getString(R.string.update_title), getString(R.string.update_no_need),
    		getString(R.string.dlg_lock_frgt_pass_positive), new NoUpdateDismissListener(this), this, false);
  }

  private void showNetworkErrorDialog()
  {
    if (null != dialog)
    {
      try 
      {
    	  dialog.dismiss();
      }catch (Exception ex){}
      dialog = null;
    }
    dialog = DialogUtil.showSimpleDialogKeyed(this, getString(R.string.update_title), getString(R.string.network_error_msg),
        getString(R.string.dlg_lock_frgt_pass_positive), new NetworkErrorDismissListener(this), this, false);
  }

  private void showRetryDialog()
  {
    if (null != dialog)
    {
      try {
    	  dialog.dismiss();
      }catch (Exception ex){}
      dialog = null;
    }
    dialog = DialogUtil.showDialog(this, getString(R.string.update_title), getString(R.string.update_check_failed),
    		getString(R.string.retry), getString(R.string.cancel), new RetryCheckListener(this), 
    		new RetryCancelListener(this), this, false);
  }

  private void showCheckingDialog()
  {
	  if (null != dialog) {
		  dialog.dismiss();
	  }
	  dialog = DialogUtil.showSimpleViewDialog(this, getString(R.string.check_update), getString(R.string.checking_update_msg),
	          getString(R.string.cancel), new CheckCancelListener(this), this, getLayoutInflater().inflate(R.layout.loading_view, null), false);
  }

  /**
   * Dialog for parameter 1 or 2: with market status 0 or 1 it offers update and ignore, otherwise
   * Google Play and download.
   */
  private void showUpdateAvailableDialog()
  {
    String appName = getString(R.string.app_name);
    String updateInfo = updateTracker.getUpdateInfo();
    Spanned innerHtmlStr = updateTracker.getDescriptionHtml();

    if (null != dialog) 
    {
    	  try 
          {
        	  dialog.dismiss();
          }catch (Exception ex){}
    	dialog = null;
    }
    CharSequence message = "";
    try{
       message = Html.fromHtml(getString(R.string.update_datail_msg, appName, updateInfo, innerHtmlStr));
    }catch (Exception ex){
    }
    int marketStatus = updateTracker.getMarketStatus();
    if (marketStatus == 1 || marketStatus == 0) {
      dialog = DialogUtil.showDialog(this, getString(R.string.update_title), message, getString(R.string.do_update), 
              getString(R.string.ignore_update), new UpdateAcceptListener(this, marketStatus), 
              new UpdateDeclineListener(this), this, false);
    } else {
      // This two-choice dialog is not kept in the dialog field; its dismissal is handled by
      // UpdateDismissListener.
      DialogUtil.showTwoChoiceDialog(this, getString(R.string.update_title), message, getString(R.string.update_gp), getString(R.string.update_download), 
              new UpdateGooglePlayListener(this), new UpdateDownloadTrackListener(this)).setOnDismissListener(new UpdateDismissListener(this));
    }
  }

  /**
   * A touch counts as outside when it lies beyond the decor view by more than the window touch
   * slop; with slop 16 and width 600, x = 620 exceeds 616 and is outside, while x = -10 is not.
   */
  private boolean isOutsideWindow(Activity targetActivity, MotionEvent event)
  {
    int x = (int) event.getX();
    int y = (int) event.getY();
    int slop = ViewConfiguration.get(targetActivity).getScaledWindowTouchSlop();
    View decor = targetActivity.getWindow().getDecorView();
    return (x < -slop) || (y < -slop) || (x > (decor.getWidth() + slop)) || (y > (decor.getHeight() + slop));
  }

  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    // Touch-downs outside the window are consumed here and never reach super.onTouchEvent.
    if (event.getAction() == MotionEvent.ACTION_DOWN)
    {
      if (isOutsideWindow(this, event))
      {
        return true;
      }
    }
    return super.onTouchEvent(event);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Back in state 0 cancels the running check and finishes; in state 3 it publishes the
    // available version, and with parameter 3 also finishes and exits the app. The event is then
    // still passed to super.
    if (keyCode == KeyEvent.KEYCODE_BACK)
    {
      switch (updateState)
      {
      case 0:
        updateTracker.cancelCheck();
        finish();
        break;
      case 3:
        if (updateParam == 1)
        {
          updateTracker.publishAvailableVersion();
        }
        else if (updateParam == 3)
        {
          updateTracker.publishAvailableVersion();
          finish();
          PrivateApp.getInstance().exitApp();
        }
        break;
      default:
      }
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
  {
    if (keyCode == KeyEvent.KEYCODE_BACK)
    {
      // Same back handling as onKeyDown, but the dialog is dismissed first and the activity
      // finishes at the end even in states with no other action.
      dialog.dismiss();
      switch (updateState)
      {
      case 0:
        updateTracker.cancelCheck();
        finish();
        break;
      case 3:
        if (updateParam == 1)
        {
          updateTracker.publishAvailableVersion();
        }
        else if (updateParam == 3)
        {
          updateTracker.publishAvailableVersion();
          finish();
          PrivateApp.getInstance().exitApp();
        }
        break;
      default:
      }
      finish();
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onUpdateState(int type, int destType)
  {
    // State is stored at once so the key handlers see it, while the dialog change is deferred to
    // the handler.
    updateState = type;
    updateParam = destType;
    // message 2 asks the handler to show the layout for the new state
    handler.obtainMessage(2, type, destType).sendToTarget();
  }
}
