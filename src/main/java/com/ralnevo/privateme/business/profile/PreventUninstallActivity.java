package com.ralnevo.privateme.business.profile;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.ralnevo.cloneit.R;
import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.business.home.BaseActivity;
import com.ralnevo.privateme.business.util.DialogUtil;
import com.ralnevo.privateme.business.view.CommonToolbar;
import com.ralnevo.privateme.sdk.Analytics;

public class PreventUninstallActivity extends BaseActivity implements
        View.OnClickListener {

    private static ComponentName adminComponent;
    private LinearLayout optionLayout;
    private CheckBox checkBox;
    private Button uninstallButton;
    AlertDialog dialog;

    private CommonToolbar toolbar;

    public static void start(Context context,String id) {
        Intent intent = new Intent(context, PreventUninstallActivity.class);
        // Needed when the caller's context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (!TextUtils.isEmpty(id)) {
            intent.putExtra("from_id", id);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prevent_uninstall);
        initViews();

        String fromId = getIntent().getStringExtra("from_id");
        // Only the settings entry point is logged; other ids are accepted but ignored.
        if (!TextUtils.isEmpty(fromId) && "from_setting".equals(fromId)) {
            Analytics.logEvent(this, "uninstallprotect", "setting");
        }
    }

    private void initViews() {
        toolbar = (CommonToolbar) findViewById(R.id.comm_bar);
        toolbar.setToolbarTitleVisiblity(false);
        toolbar.setNavigationTitleEnable(true);
        toolbar.setNavigationTitle(R.string.prf_opt_uninstall);
        checkBox = (CheckBox) findViewById(R.id.pre_uninstall_cb);
        optionLayout = (LinearLayout) findViewById(R.id.opt_open_lt);
        optionLayout.setOnClickListener(this);
        uninstallButton = (Button) findViewById(R.id.uninstall_btn);
        uninstallButton.setOnClickListener(this);

        // onResume sets this again right after, so this only covers the first layout.
        boolean isAdminActive = isAdminActive();
        if (isAdminActive) {
            checkBox.setChecked(isAdminActive);
        } else {
            checkBox.setChecked(false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Admin state is re-read on every resume because the user grants or denies it on a system
        // screen, and no result is handled here; it can also be revoked from system settings.
        if (isAdminActive()) {
            uninstallButton.setVisibility(View.VISIBLE);
            checkBox.setChecked(true);
        } else {
            uninstallButton.setVisibility(View.GONE);
            checkBox.setChecked(false);
        }
    }

    public void requestDeviceAdmin() {
        Intent intent = new Intent(
                DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
        intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN,
                getAdminComponent());

        // Request code 0 is not checked anywhere; onResume picks up the outcome.
        startActivityForResult(intent, 0);

        Analytics.logEvent(this, "uninstallprotect", "open");
    }

    private void removeDeviceAdmin() {
        DevicePolicyManager dpm = (DevicePolicyManager) PrivateApp.getContext()
                .getSystemService(Context.DEVICE_POLICY_SERVICE);
        dpm.removeActiveAdmin(getAdminComponent());
        uninstallButton.setVisibility(View.GONE);

        Analytics.logEvent(this, "uninstallprotect", "close");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.opt_open_lt:
                // Turning off unchecks at once, but turning on leaves the box alone until onResume
                // confirms the grant.
                if (checkBox.isChecked()) {
                    checkBox.setChecked(false);
                    removeDeviceAdmin();
                } else {
                    requestDeviceAdmin();
                }
                break;
            case R.id.uninstall_btn:
                Analytics.logEvent(this, "uninstallprotect", "uninstall");
                showUninstallDialog();
                break;
        }
    }

    /**
     * Admin is removed first because the system refuses to uninstall a package whose device admin
     * is still active.
     */
    public void uninstallApp() {
        removeDeviceAdmin();
        Uri packageUri = Uri.parse("package:" + this.getPackageName());
        Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageUri);
        startActivity(uninstallIntent);
    }

    public void showUninstallDialog() {
        // The dialog is built once and reused on later taps.
        if (dialog == null) {
            String title = getResources().getString(R.string.uninstall_dlg_title);
            String message = getResources().getString(
                    R.string.uninstall_dlg_content);
            String cancelText = getResources().getString(
                    R.string.uninstall_dlg_negative);
            String uninstallText = getResources().getString(
                    R.string.uninstall_dlg_positive);
            dialog = DialogUtil.showTwoChoiceDialog(this, title, message,
                    uninstallText, cancelText, new UninstallConfirmListener(this),
                    new UninstallCancelListener(this));
        }

        dialog.show();
    }

    /**
     * Static so other screens can query protection without starting this activity.
     */
    public static boolean isAdminActive() {
        DevicePolicyManager dpm = (DevicePolicyManager) PrivateApp.getContext()
                .getSystemService(Context.DEVICE_POLICY_SERVICE);
        return dpm.isAdminActive(getAdminComponent());
    }

    /**
     * Cached lazily and built from the application context, so the static field holds no activity.
     */
    private static ComponentName getAdminComponent() {
        if (adminComponent == null) {
            adminComponent = new ComponentName(PrivateApp.getContext(),
                    AdminReceiver.class);
        }
        return adminComponent;
    }
}
