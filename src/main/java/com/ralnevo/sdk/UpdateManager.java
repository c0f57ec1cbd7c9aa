/*
 * Decides when to ask the update server about a newer build, and turns the answer into listener
 * statuses, market launches or an APK download and install. checkForUpdate throttles automatic
 * checks, checkUpdate builds the request and starts a CheckTask thread, and UpdateRequestCallback
 * reports back through onCheckFinished, which posts UiStatusTask objects to the Handler. Check,
 * show and market-open times and the download id live in AppPrefsProvider's preferences; the
 * offered version and texts come from UpdatePrefs. AppPrefsProvider.init must run before
 * getInstance, since the constructor takes its context from there.
 */
package com.ralnevo.sdk;

import android.app.DownloadManager;
import android.app.DownloadManager.Request;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.text.format.DateUtils;

import com.ralnevo.update.UpdatePrefs;
import com.ralnevo.update.UpdateRequestWithToken;
import com.ralnevo.util.DeviceUtil;
import com.ralnevo.util.Logger;

import java.util.Locale;

public class UpdateManager {
    static final String TAG = UpdateManager.class.getSimpleName();

    private static UpdateManager instance = null;

    UpdateListener listener = null;
    /**
     * fromUser and marketOpened describe the running check and are reset when it finishes;
     * cancelCheck sets marketOpened to mute the pending result.
     */
    private boolean fromUser = false;
    private boolean marketOpened = false;
    /**
     * True from request start until onCheckFinished or a failed start, so overlapping checks are
     * dropped.
     */
    private boolean checking = false;
    /**
     * Shared with UpdateRequestCallback, which clears it when a response arrives.
     */
    Thread checkThread = null;

    /**
     * Created on the thread that constructs the singleton, so statuses are delivered on that
     * thread's looper.
     */
    private Handler handler = new Handler();
    Context context;

    private String title;
    private String description;

    public static synchronized UpdateManager getInstance() {
        if (null == instance) {
            instance = new UpdateManager();
        }
        return instance;
    }

    private UpdateManager() {
        context = AppPrefsProvider.getContext();
        UpdatePrefs.load();
    }

    private boolean isNewer(int cur, int target) {
        // Strictly greater: an offered version equal to the installed one is not an update.
        return (target > cur);
    }

    /**
     * Starts one network check. Automatic checks return silently without network; manual ones post
     * status 0 first, then 5 without network or 4 on a NullPointerException.
     */
    private void checkUpdate(boolean manual) {
        if (checking) {
            return; // checking in progress
        }

        Logger.debug(TAG, "fromUser=" + manual);
        if (!manual) {
            // automatic check: skip it when there is no network
            if (!DeviceUtil.isNetworkAvailable(context)) {
                return;
            }
        } else {
            // For a staging app with the market installed, a manual check only opens the app's
            // market page and returns without any request.
            if (AppPrefsProvider.isStagingApp()) {
                boolean gpInstalled = DeviceUtil.isPackageInstalled(context, "com.android.vending");
                if (gpInstalled) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    String url = "market://details?id=" + context.getPackageName();
                    intent.setData(Uri.parse(url));
                    intent.setPackage("com.android.vending");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    try {
                        context.startActivity(intent);
                        marketOpened = true;

                        if (isUpdateAvailable()) {
                            // Records when the market was opened; scheduleGpCheck later reports an
                            // update still pending after a day.
                            saveLastGpTime(System.currentTimeMillis());
                        }

                        return;

                    } catch (Exception e) {
                        // do nothing, proceed with normal check-update routine
                    }
                }
            }

            try {
                postStatus(0);
                // check the network before requesting
                if (!DeviceUtil.isNetworkAvailable(context)) {
                    postStatus(5);
                    return;
                }
            } catch (NullPointerException e) {
                Logger.error(TAG, "NullPointerException when doCheck!");
                postStatus(4);
                return;
            }
        }

        checking = true;
        fromUser = manual;
        marketOpened = false;
        try {
            String channel = AppPrefsProvider.getChannel();
            int versionCode = DeviceUtil.getVersionCode(context);
            String language = DeviceUtil.getLanguageCode(context);
            String levelCode = DeviceUtil.getCountryCode(context);
            String appId = AppPrefsProvider.getAppId();

            Locale locale = Locale.ENGLISH;
            String format = "https://api.updater.example/common/update/v1?mi=%s&lg=%s&vc=%d&lo=%s&ai=%s";
            if (AppPrefsProvider.isTestServer()) {
                format = "https://api.test.updater.example/common/update/v1?mi=%s&lg=%s&vc=%d&lo=%s&ai=%s";
            }
            // the setting "update_server" (base address, e.g. http://127.0.0.1:8080) replaces the hosts above
            String server = AppPrefsProvider.getPreferences().getString("update_server", null);
            if (!DeviceUtil.isEmpty(server)) {
                format = server + "/common/update/v1?mi=%s&lg=%s&vc=%d&lo=%s&ai=%s";
            }
            // Placeholders are filled in the order app id, language, version code, country,
            // channel; Locale.ENGLISH keeps the %d digits ASCII whatever the device locale.
            String url = String.format(locale, format,
                    appId, language, versionCode, levelCode, channel);
            Logger.debug(TAG, "check update with url = " + url);

            UpdateRequestWithToken request = new UpdateRequestWithToken(url, "useless");

            // An older check thread is interrupted so its callback can drop a stale result.
            if (null != checkThread) {
                checkThread.interrupt();
                checkThread = null;
            }

            checkThread = new Thread(new CheckTask(this, request));
            checkThread.start();
        } catch (NullPointerException e) {
            Logger.error(TAG, "NullPointerException when sending check update request!");
            // checking is cleared here because no callback will come for a request that never
            // started.
            checking = false;
            if (fromUser && !marketOpened) {
                postStatus(4);
            }
        }
    }

    /**
     * Called from the callback with the outcome. Failure posts 4 only for a user check that did
     * not open the market. Success saves the check time; an automatic check may show the dialog, a
     * user check posts 2 when no update is offered or 3 with the update type, and a check that
     * opened the market posts nothing.
     */
    final void onCheckFinished(boolean result) {
        if (!result) {
            if (fromUser && !marketOpened) {
                postStatus(4);
            }
        } else {
            saveLastCheckTime();

            if (!fromUser || marketOpened) {
                if (!marketOpened) {
                    showUpdateDialog();
                }
            } else {
                if (!isUpdateAvailable()) {
                    postStatus(2);
                } else {
                    int type = UpdatePrefs.getFormatVersion();
                    postUiUpdate(3, type, true);
                    saveLastShowTime();
                }
            }
        }

        // reset the states
        checking = false;
        fromUser = false;
        marketOpened = false;
    }

    private void postStatus(int status) {
        postUiUpdate(status, 0, false);
    }

    private void postUiUpdate(int status, int type, boolean fromUser) {
        handler.post(new UiStatusTask(this, status, type, fromUser));
    }

    /**
     * Queues the APK with the system DownloadManager into the public Downloads folder, named
     * channel plus current millis (channel "gp" at 5000 gives gp5000); the id is saved so
     * onDownloadComplete can recognise this download.
     */
    private void downloadApk(String downloadUrl) {
        DownloadManager sys = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Request req = new Request(Uri.parse(downloadUrl));
        if (null != title) {
            req.setTitle(title);
        }
        if (null != description) {
            req.setDescription(description);
        }
        req.setAllowedNetworkTypes(Request.NETWORK_WIFI | Request.NETWORK_MOBILE);
        req.setVisibleInDownloadsUi(true);
        req.setNotificationVisibility(Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        String channel = AppPrefsProvider.getChannel();
        String name = channel + System.currentTimeMillis();
        req.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name);

        long did = sys.enqueue(req);
        saveDownloadId(did);

        AppPrefsProvider.reportEvent("updownload", "download");
    }

    private long getLastCheckTime() {
        return AppPrefsProvider.getPreferences().getLong("update_last_check_time", 0L);
    }

    private void saveLastCheckTime() {
        AppPrefsProvider.getPreferences().edit()
                .putLong("update_last_check_time", System.currentTimeMillis()).apply();
    }

    private long getLastShowTime() {
        return AppPrefsProvider.getPreferences().getLong("update_last_show_time", 0L);
    }

    private void saveLastShowTime() {
        AppPrefsProvider.getPreferences().edit()
                .putLong("update_last_show_time", System.currentTimeMillis()).apply();
    }

    private long getDownloadId() {
        return AppPrefsProvider.getPreferences().getLong("update_download_id", -1);
    }

    private void saveDownloadId(long did) {
        AppPrefsProvider.getPreferences().edit()
                .putLong("update_download_id", did).apply();
    }

    /**
     * With no market-open time stored (-1 or 0) it does nothing; once stored, the time is cleared
     * when the update is gone, or, if the update is still available more than a day later, an
     * event is reported and the time cleared.
     */
    private void scheduleGpCheck() {
        long lastGpTime = getLastGpTime();
        boolean isFirstGpTime = (lastGpTime <= 0);

        if (!isFirstGpTime) {
            if (!isUpdateAvailable()) {
                saveLastGpTime(-1);
            } else {
                // update is available
                long now = System.currentTimeMillis();
                boolean expired = (Math.abs(now - lastGpTime) > DateUtils.DAY_IN_MILLIS);
                if (expired) {
                    AppPrefsProvider.reportEvent("updatedia", "yes1day");

                    // reset the time
                    saveLastGpTime(-1);
                }
            }
        }
    }

    private long getLastGpTime() {
        return AppPrefsProvider.getPreferences().getLong("update_last_gp_time", -1);
    }

    private void saveLastGpTime(long time) {
        AppPrefsProvider.getPreferences().edit()
                .putLong("update_last_gp_time", time).apply();
    }

    public Spanned getDescriptionHtml() {
        return Html.fromHtml(UpdatePrefs.getMessage());
    }

    /**
     * Returns whether a dialog status was posted. Needs network and a newer offered version, then
     * filters by format type: 1 skips an ignored version and anything shown within a day, 2 only
     * the one-day limit, 3 always shows, other values never show.
     */
    public boolean showUpdateDialog() {
        if (!DeviceUtil.isNetworkAvailable(context)) {
            return false;
        }
        if (!isUpdateAvailable()) {
            return false;
        }

        boolean hasDialog = false;
        int type = UpdatePrefs.getFormatVersion();
        Logger.debug(TAG, "UpdateType=" + type);

        switch (type) {
            case 1:
                // skipped for an ignored version or when shown within the last day
                hasDialog = true;

                boolean ignore = UpdatePrefs.getIgnoreVersion() == UpdatePrefs.getVersionCode();
                long now = System.currentTimeMillis();
                long last = getLastShowTime();
                // Math.abs also counts a clock moved backwards as elapsed; last shown 20 hours ago
                // gives 72000000 ms, below 86400000, so no dialog, while no stored time (0) counts
                // as expired.
                boolean expired = (Math.abs(now - last) > DateUtils.DAY_IN_MILLIS);

                if (ignore || !expired) {
                    hasDialog = false;
                }
                break;

            case 2:
                hasDialog = true;

                last = getLastShowTime();
                now = System.currentTimeMillis();
                expired = (Math.abs(now - last) > DateUtils.DAY_IN_MILLIS);
                if (!expired) {
                    hasDialog = false;
                }
                break;

            case 3:
                hasDialog = true;
                break;
        }

        if (hasDialog) {
            postUiUpdate(3, type, false);

            // Type 3 shows on every call, so it leaves alone the show time that throttles types 1
            // and 2.
            if (type != 3) {
                saveLastShowTime();
            }
        }

        return hasDialog;
    }

    public boolean isUpdateAvailable() {
        int currentVersion = DeviceUtil.getVersionCode(context);
        int targetVersion = UpdatePrefs.getVersionCode();

        Logger.debug(TAG, "currentVersionCode =" + currentVersion + "; availableVersionCode=" + targetVersion);

        boolean result = isNewer(currentVersion, targetVersion);
        if (result) {
            Logger.debug(TAG, "isUpdateAvailable==true");
        }
        return result;
    }

    public synchronized void checkForUpdate(boolean manual) {
        if (!manual) {
            // automatic check: on the first call only the check time is saved
            long lastTime = getLastCheckTime();
            // The first automatic call only records a baseline, so no request is made until a
            // later call.
            if (lastTime <= 0) {
                // first time!
                saveLastCheckTime();
            } else {
                long now = System.currentTimeMillis();
                long delta = Math.abs(now - lastTime);
                boolean hasUpdate = isUpdateAvailable();

                // && binds before ||: check when an update is known and more than 259200000 ms
                // (three days) passed, or none is known and more than 14400000 ms (four hours)
                // passed; with no update and the last check 5 hours ago, 18000000 > 14400000, so a
                // check runs.
                if (hasUpdate && (delta > 259200000L)
                        || !hasUpdate && (delta > 14400000L)) {
                    checkUpdate(false);
                }
            }
        } else { // manual update
            checkUpdate(manual);
            // Saved at request time too, so the automatic timers restart from a manual check even
            // before its result, and even when only the market was opened.
            saveLastCheckTime();
        }

        scheduleGpCheck();
    }

    /**
     * @param listener receives the update status
     * @param title title of the update download notification
     * @param des description of the update download notification
     */
    public void init(UpdateListener listener, String title, String des) {
        this.title = title;
        this.description = des;
        this.listener = listener;
        // listener must be non-null; it is told of this manager at once.
        this.listener.onAttach(this);
    }

    /**
     * The pending check still completes, but onCheckFinished then posts nothing and shows no
     * dialog.
     */
    public void cancelCheck() {
        fromUser = false;
        marketOpened = true; // "marketOpened" just to prevent UI checking
    }

    /**
     * Type 1 always downloads directly; other types open the market link when one is set and the
     * market is installed, recording the open time, and otherwise, or when launching fails,
     * download.
     */
    public void openUpdatePage(int type) {
        String url = UpdatePrefs.getDownloadUrl();
        // type 1 always downloads the apk directly
        if(type == 1){
            downloadApk(url);
        } else {
            String gpUrl = UpdatePrefs.getGpUrl();

            if (!DeviceUtil.isEmpty(gpUrl) && DeviceUtil.isPackageInstalled(context, "com.android.vending")) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(gpUrl));
                intent.setPackage("com.android.vending");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                try {
                    context.startActivity(intent);
                    saveLastGpTime(System.currentTimeMillis());
                } catch (Exception e) {
                    downloadApk(url); // let the system do the downloading
                }
            } else {
                downloadApk(url); // let the system do the downloading
            }
        }
    }

    /**
     * Returns 0 for a staging app; otherwise -1 when the market app is installed and 1 when it is
     * not.
     */
    public int getMarketStatus() {
        if (!AppPrefsProvider.isStagingApp()) {
            boolean gpInstalled = DeviceUtil.isPackageInstalled(context, "com.android.vending");
            if (gpInstalled) {
                return -1;
            } else {
                return 1;
            }
        }
        return 0;
    }

    protected void onDownloadComplete(long did) {
        Logger.debug(TAG, "download done, installing ....");

        long downloadId = getDownloadId();
        // Only the download saved by downloadApk starts the installer; other completed downloads
        // are ignored.
        if (downloadId == did) {
            DownloadManager sys = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);

            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = sys.getUriForDownloadedFile(downloadId);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
                AppPrefsProvider.reportEvent("updownload", "download_done");
            } catch (Exception e) {
            }
        }
    }

    public void publishAvailableVersion() {
        // Stores the offered version as ignored, so a type 1 dialog skips it until a different
        // version is offered.
        UpdatePrefs.setIgnoreVersion(UpdatePrefs.getVersionCode());
    }

    public String getUpdateInfo() {
        return UpdatePrefs.getVersionName();
    }
}
