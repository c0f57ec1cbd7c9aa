/*
 * Opens the create-app flow inside a given container, or shows a two-choice dialog instead when
 * HomeAdapter reports home loading disabled. The dialog and the CreatePrivateAppFragment are each
 * built once and reused on later calls.
 */
package com.ralnevo.privateme.business.home;

import android.support.v7.app.AlertDialog;

import com.ralnevo.cloneit.R;
import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.business.AppModel;
import com.ralnevo.privateme.business.util.DialogUtil;
import com.ralnevo.privateme.helper.utils.Logger;
import com.ralnevo.privateme.sdk.Analytics;

public class CreateAppLauncher {
    private AlertDialog achieveDialog;
    private int createType = -1;
    BaseActivity activity;

    private CreatePrivateAppFragment createFragment;

    public CreateAppLauncher(BaseActivity activity, int createType) {
        this.activity = activity;
        this.createType = createType;
    }

    /**
     * The dialog strings are read on every call, but the dialog is created only the first time, so
     * it keeps the first call's text. The fragment keeps the createType and useId from its first
     * initialization, so later useId values are ignored. attach runs only while the fragment is
     * not already added.
     */
    public void showCreateApp(int containerViewId, AppModel appModel, int useId) {
        if (HomeAdapter.isHomeLoadingDisabled()) {
            String title = PrivateApp.getInstance().getResources().getString(R.string.create_app_achieve_dlg_title);
            String content = PrivateApp.getInstance().getResources().getString(R.string.create_app_achieve_dlg_content, Integer.valueOf(10));
            String positive = PrivateApp.getInstance().getResources().getString(R.string.create_app_achieve_dlg_positive);
            String negative = PrivateApp.getInstance().getResources().getString(R.string.create_app_achieve_dlg_negative);
            if (achieveDialog == null) {
                achieveDialog = DialogUtil.showTwoChoiceDialog(activity, title, content, positive, negative, new InstallerOkListener(this), new InstallerFeedbackListener(this));
            }
            achieveDialog.show();
            Analytics.logEvent(activity, "creatover", "dia");
            Logger.debug("CreateAppLoading", "checkout achieve 10 app");
            return;
        }
        Logger.debug("CreateAppLoading", "show create app loading..");
        if (createFragment == null) {
            createFragment = new CreatePrivateAppFragment();
            createFragment.init(activity, createType, useId);
        }

        if (!createFragment.isAdded()) {
            createFragment.attach(containerViewId, appModel);
        }
    }

    /**
     * Does nothing until showCreateApp has created the fragment, so call it afterwards; a null
     * listener leaves the current one in place.
     */
    public void setCreateAppListener(OnCreateAppClickListener createAppListener) {
        if (createFragment == null || createAppListener == null) {
            return;
        }
        createFragment.setOnCreateAppClick(createAppListener);
    }
}
