package com.ralnevo.privateme.business.profile;

import android.app.admin.DeviceAdminReceiver;

/**
 * Device admin of the app: while it is active the app cannot be uninstalled (PreventUninstallActivity).
 */
public class AdminReceiver extends DeviceAdminReceiver {
}
