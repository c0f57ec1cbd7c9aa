/*
 * onCreate sets up the toolbar and a vertical RecyclerView, then starts a NotificationLoadTask in
 * the background and gives it this activity. The toolbar's option menu opens CoverSettingActivity.
 * The adapter calls showCoverDialog when cover is first chosen for an app.
 */
package com.ralnevo.privateme.business.settings.notification;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralnevo.cloneit.R;
import com.ralnevo.privateme.business.TaskExecutor;
import com.ralnevo.privateme.business.home.BaseActivity;
import com.ralnevo.privateme.business.util.DialogUtil;
import com.ralnevo.privateme.business.view.CommonToolbar;
import com.ralnevo.privateme.business.view.OnMenuClickListener;

/**
 * Lets the user choose for each app whether its notifications are shown,
 * hidden or replaced by a cover.
 */
public class NotificationSettingActivity
        extends BaseActivity implements OnMenuClickListener {
    RecyclerView appList;
    View loadingView;
    View emptyView;
    NotificationAppAdapter appAdapter;
    private AlertDialog confirmDialog;
    private CommonToolbar toolbar;
    private RecyclerView.LayoutManager layoutManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_manager);
        toolbar = (CommonToolbar) findViewById(R.id.noti_toolbar);
        toolbar.setLeftMenuImageEnable(true);
        toolbar.setToolbarTitleVisiblity(false);
        toolbar.setNavigationTitle(getString(R.string.prf_opt_notif));
        toolbar.setNavigationTitleEnable(true);
        // The option menu uses this activity as its listener, so its clicks arrive in onMenuClick.
        toolbar.setOptionMenuVisible(true);
        toolbar.setOptionMenuResource(R.mipmap.ic_noti_setting);
        toolbar.setOptionClickListener(this);
        emptyView = findViewById(R.id.noti_empty_lt);
        appList = (RecyclerView) findViewById(R.id.notification_mgr_rv);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Which changes in content do not change the layout size of the RecyclerView.
        appList.setHasFixedSize(true);
        appList.setLayoutManager(layoutManager);
        // The activity is passed twice: as owner, for showCoverDialog and resources, and as the
        // Context for the inflater and popup.
        appAdapter = new NotificationAppAdapter(this, this);
        appList.setAdapter(appAdapter);
        loadingView = findViewById(R.id.noti_loading);
        // Must run after loadingView is found, because showLoading changes it and the other views.
        showLoading();
    }

    /**
     * Shows only the spinner while loading. appList is INVISIBLE rather than GONE, so it keeps its
     * layout space.
     */
    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        appList.setVisibility(View.INVISIBLE);
        TaskExecutor.execute(new NotificationLoadTask(this));

    }

    @Override
    public void onMenuClick(View view, int menuRes) {
        // Only menuRes 1 is handled, and other values are ignored.
        if (menuRes == 1) {
            openCoverSetting();
        }
    }

    final void openCoverSetting() {
        Intent intent = new Intent();
        intent.setClass(this, CoverSettingActivity.class);
        startActivity(intent);
    }

    final void showCoverDialog() {
        // The dialog is built once with a NotificationDialogClickListener and reused on later
        // calls.
        if (confirmDialog == null) {
            confirmDialog = DialogUtil.showTwoChoiceDialog(
                    this, getString(R.string.cover_change_title),
                    getString(R.string.cover_change_message),
                    getString(R.string.dlg_confirm),
                    getString(R.string.dlg_cancel), new NotificationDialogClickListener(this), null);
        }
        confirmDialog.show();
    }
}
