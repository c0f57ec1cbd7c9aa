/*
 * Shows a list of installed apps that the user can pick to clone, loading the list in the
 * background each time the activity starts. The list is rendered through a sticky-header layout
 * manager and an AppItemClickHandler adapter, which reports a pick back through onAppSelected. A
 * supported pick opens the create-app view through a launcher that is created lazily, and an
 * unsupported pick opens a suggestion dialog instead. The share window is tracked by shareFragment
 * and drawerMaskLayer, and onBackPressed closes it. pendingResume and pendingApp are set here
 * through setters and acted on by the base class in onResume.
 */
package com.ralnevo.privateme.business.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.ralnevo.cloneit.R;
import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.business.AppModel;
import com.ralnevo.privateme.business.TaskExecutor;
import com.ralnevo.privateme.business.model.ValueHolder;
import com.ralnevo.privateme.business.profile.SharePrivateMeFragment;
import com.ralnevo.privateme.business.util.DialogUtil;
import com.ralnevo.privateme.business.view.CommonToolbar;
import com.ralnevo.privateme.business.view.sticky.LayoutManager;
import com.ralnevo.privateme.client.ClientManager;
import com.ralnevo.privateme.helper.utils.Logger;
import com.ralnevo.privateme.imageloader.util.TransactionUtils;
import com.ralnevo.privateme.sdk.Analytics;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AddHideAppActivity extends AddHideBaseActivity implements AppModelCallback, View.OnClickListener, PositionFilter, DialogCallback, Poster, ShareWindowListener {
    static final String TAG = AddHideAppActivity.class.getSimpleName();
    /**
     * Stays true only until the first onStart, so the progress bar is shown on the first load
     * alone.
     */
    private boolean firstLoad;
    List<AppModel> appList = new ArrayList<AppModel>();
    private RecyclerView recyclerView;
    private int headerDisplay;
    AppItemClickHandler adapter;
    ProgressBar progressBar;
    BannerAdView bannerAdView;

    int scrolledY;

    private AlertDialog confirmDialog;

    private SelectMarketDelegate presenter;
    private CommonToolbar toolbar;
    protected AlertDialog dlg;
    private UnsupportDialogProxy unsupportDialogProxy;
    private FrameLayout drawerMaskLayer;
    private SharePrivateMeFragment shareFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_app);
        toolbar = (CommonToolbar) findViewById(R.id.add_hide_tool_bar);
        toolbar.bringToFront();
        toolbar.setLeftMenuImageEnable(true);
        toolbar.setOptionMenuVisible(true);
        toolbar.setToolbarTitleVisiblity(false);
        toolbar.setNavigationTitle(getString(R.string.add_clone_app));
        toolbar.setNavigationTitleEnable(true);
        findViewById(R.id.add_hide_create_app).bringToFront();
        toolbar.setOptionMenuVisible(false);

        progressBar = (ProgressBar) findViewById(R.id.add_hide_progress);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) progressBar
                .getLayoutParams();
        // Places the spinner just below mid-screen, for example 0.47 × 2000 px = 940 px of top
        // margin.
        layoutParams.topMargin = (int) (PrivateApp.screenHeight * 0.47F);
        progressBar.setLayoutParams(layoutParams);
        bannerAdView = (BannerAdView) findViewById(R.id.search_hide_ad_view);
        bannerAdView.setShowImageHandler(this);
        bannerAdView.setShareWindowHandler(this);

        recyclerView = (RecyclerView) this.findViewById(R.id.list_recycler_view);
        LayoutManager layoutManager = new LayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // The same resource value goes to the adapter twice, once in its constructor and once
        // through setHeaderDisplay.
        headerDisplay = getResources().getInteger(R.integer.default_header_display);
        adapter = new AppItemClickHandler(this, headerDisplay, this);
        adapter.setMarginsFixed(true);
        adapter.setHeaderDisplay(headerDisplay);
        recyclerView.setAdapter(adapter);
        recyclerView.setClipToPadding(false);
        recyclerView.setOnScrollListener(new AppSearchScrollListener(this));
        firstLoad = true;
        presenter = new SelectMarketDelegate(this);
        drawerMaskLayer = (FrameLayout) findViewById(R.id.drawer_mask_layer);
        unsupportDialogProxy = new UnsupportDialogProxy(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Later starts reload the list without showing the progress bar again.
        if (firstLoad) {
            progressBar.setVisibility(View.VISIBLE);
            firstLoad = false;
        }
        // load data:
        loadApps();
    }

    private void loadApps() {
        // The runnable holds this activity and does its work off the UI thread through
        // TaskExecutor.
        TaskExecutor.runInBackground(new LoadInstalledAppsRunnable(this));
    }

    @Override
    protected void onInstallRequired(final AppModel appModel) {
        // The event label is the package name with a "local_" prefix, for example
        // "local_com.example.app".
        Analytics.logEvent(this, "addhide", "local_"+appModel.packageName , 5);
        // Going to HomeTabActivity and then finishing removes this screen from the task.
        Intent intent = new Intent(this, HomeTabActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onHideFinished(final AppModel appModel) {
    }

    @Override
    public void onAppSelected(AppModel appModel) {
        Logger.debug(TAG, "clickAppModel, model: %s", appModel);
        // A null model is ignored and no dialog or view is shown.
        if (appModel != null) {
            if (appModel.unsupported) {
                unsupportDialogProxy.showSuggestDialog(appModel);
            } else {
                // The launcher is built once, with 0 as its second argument, and reused;
                // onBackPressed checks whether it exists.
                if (createAppHelper == null) {
                    createAppHelper = new CreateAppLauncher(this, 0);
                }
                // Passes the adapter's current selection rather than the appModel parameter.
                createAppHelper.showCreateApp(R.id.add_hide_create_app, adapter.getSelectedApp(),
                        CreatePrivateAppView.ADD_APP_LIST_ID);
                Analytics.logEvent(this, "addhidepath", "local");
            }
        }
    }

    CreateAppLauncher createAppHelper;


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each dialog is dismissed only if it is still showing, and any exception thrown by
        // dismiss is swallowed so the rest of the teardown still runs.
        presenter.dismissDialogs();
        if (finishDialog != null && finishDialog.isShowing()) {
            try {
                finishDialog.dismiss();
            } catch (Exception e) {
            }
        }
        if (dlg != null && dlg.isShowing()) {
            try {
                dlg.dismiss();
            } catch (Exception e) {
            }
        }

        bannerAdView.release();
        unsupportDialogProxy.dismissDialog();
    }

    @Override
    public void onClick(View v) {
        String content = null;
        // Without a selected app the click does nothing.
        if (adapter.getSelectedApp() == null) {
            return;
        }
        content = getResources().getString(R.string.create_app_dlg_content, adapter.getSelectedApp().getLabel());
        // The dialog is built only once, and later clicks just replace its message with the label
        // of the app selected at that moment.
        if (confirmDialog == null) {
            confirmDialog = DialogUtil
                    .showTwoChoiceDialog(this, getResources().getString(R.string.create_app_dlg_title), content,
                            getResources().getString(R.string.dlg_confirm), getResources().getString(R.string.dlg_cancel),
                            new ShowCreateAppDialogListener(this), new AddHideNoopClickListener(this));
        }
        confirmDialog.setMessage(content);
        confirmDialog.show();
    }

    @Override
    public boolean isPositionEnabled(int adapterPosition) {
        // Always returns false, so no position is ever enabled. When a selection exists, it first
        // posts ValueHolder(0) on the EventBus if the client grants access code 36 for the
        // selected app's userId, then reloads the list and refreshes the adapter on the UI thread.
        if (adapter.getSelectedApp() == null) {
            return false;
        }
        ClientManager cm = ClientManager.getInstance();
        if (cm.checkAccess(adapter.getSelectedApp().userId, 36).isGranted()) {
            EventBus.getDefault().post(new ValueHolder(0));
        }
        loadApps();
        TaskExecutor.runOnUiThread(new NotifyAppAdapterRunnable(this));
        return false;
    }

    /**
     * Read and cleared by AddHideBaseActivity.onResume.
     */
    public void setPendingResume(boolean pendingResume) {
        this.pendingResume = pendingResume;
    }

    public void setPendingApp(AppModel pendingApp) {
        this.pendingApp = pendingApp;
    }

    /**
     * Both dialog outcomes clear the selection, so the next onClick returns early until a new app
     * is picked.
     */
    @Override
    public void onPositiveClick() {
        adapter.setSelectedApp(null);
    }

    @Override
    public void onNegativeClick() {
        adapter.setSelectedApp(null);
    }

    @Override
    public void onBackPressed() {
        // While the back stack is non-empty, back closes only the share window. If the launcher
        // exists and no share fragment is open, back is consumed with just a log entry.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            if (createAppHelper != null && shareFragment == null) {
                Logger.info(TAG, "create loading back");
            } else if (shareFragment != null) {
                Logger.info(TAG, "dismissShareWindow");
                dismissShareWindow();
            }
        } else {
            super.onBackPressed();
        }

    }

    /**
     * Pops the back stack and removes the fragment in a separate transaction committed with state
     * loss allowed. It then hides the mask and clears the field, so the next handleShareWindow
     * builds a fresh fragment.
     */
    public void dismissShareWindow() {
        if (shareFragment != null) {
            final FragmentManager fm = getSupportFragmentManager();
            final FragmentTransaction ft = fm.beginTransaction();
            fm.popBackStack();
            ft.remove(shareFragment);
            ft.commitAllowingStateLoss();
            if (drawerMaskLayer != null) {
                drawerMaskLayer.setVisibility(View.GONE);
            }
            shareFragment = null;
        }
    }

    /**
     * Holds only the most recent runnable deferred during a scroll, so a later post replaces an
     * earlier one.
     */
    Runnable pendingScrollAction;

    @Override
    public void post(final Runnable r) {
        // Runs the action at once only when the list is idle; otherwise it is stored in
        // pendingScrollAction.
        if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
            r.run();
        } else {
            pendingScrollAction = r;
        }
    }

    @Override
    public void handleShareWindow() {
        Analytics.logEvent(this, "home", "shareincreat");
        final FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // An already created fragment is reused rather than replaced.
        if (shareFragment == null) {
            shareFragment = new SharePrivateMeFragment();
        }
        // Enters sliding from bottom to top and, when popped, exits sliding from top to bottom.
        ft.setCustomAnimations(R.anim.anim_down_to_up, 0, 0, R.anim.anim_up_to_down);
        ft.add(R.id.drawer_share_container, shareFragment);
        // Adding to the back stack makes the entry count non-zero, which is how onBackPressed
        // knows to close the share window.
        ft.addToBackStack(null);
        TransactionUtils.commitSafely(ft);
        if (drawerMaskLayer != null) {
            drawerMaskLayer.setVisibility(View.VISIBLE);
        }

    }
}
