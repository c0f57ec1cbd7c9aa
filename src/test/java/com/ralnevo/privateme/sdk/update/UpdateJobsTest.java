package com.ralnevo.privateme.sdk.update;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.widget.TextView;

import com.ralnevo.cloneit.R;
import com.ralnevo.privateme.business.home.BaseActivity;
import com.ralnevo.privateme.sdk.FreshSdkApp;
import com.ralnevo.sdk.AppPrefsProvider;
import com.ralnevo.server.StandInServer;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The update check against the local stand-in update server (the app is version 1). */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshSdkApp.class)
public class UpdateJobsTest {
    private Application app;
    private HttpServer server;
    private File record;
    private String apkUrl;

    @Before
    public void setUp() throws IOException {
        app = RuntimeEnvironment.getApplication();
        record = File.createTempFile("update", ".json");
        record.delete(); // until offer(): the server answers 404
        File apk = File.createTempFile("cloneit", ".apk");
        Files.write(apk.toPath(), new byte[] {'P', 'K', 3, 4});
        server = StandInServer.startUpdate(0, record, apk);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        apkUrl = base + "/cloneit-9.9.apk";
        AppPrefsProvider.getPreferences().edit().putString("update_server", base).commit();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    @Test
    public void automaticCheckShowsTheOfferedUpdateWithinTheThrottle() throws Exception {
        offer(2, 2, "");
        // the start only noted the time of its check: the next one is due 4 hours later
        AppPrefsProvider.getPreferences().edit()
                .putLong("update_last_check_time", System.currentTimeMillis() - 5 * 3600 * 1000L).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(UpdateActivity.class.getName(), intent.getComponent().getClassName());
        Robolectric.buildActivity(UpdateActivity.class, intent).setup();
        assertTrue(message().contains("9.9"));
        assertEquals(app.getString(R.string.ignore_update), button(DialogInterface.BUTTON_NEGATIVE));

        offer(3, 2, "");
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void manualCheckShowsEachOutcome() throws Exception {
        manualCheck();
        waitForMessage(app.getString(R.string.update_check_failed)); // 404
        offer(2, 1, "");
        click(DialogInterface.BUTTON_POSITIVE); // retry
        waitForMessage("9.9");

        offer(1, 1, "");
        AppPrefsProvider.checkUpdate();
        waitForMessage(app.getString(R.string.update_no_need));

        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        AppPrefsProvider.checkUpdate();
        waitForMessage(app.getString(R.string.network_error_msg));
    }

    @Test
    public void updateButtonDownloadsTheApkAndHandsItToTheInstaller() throws Exception {
        offer(2, 1, "");
        manualCheck();
        waitForMessage("9.9");
        click(DialogInterface.BUTTON_POSITIVE);

        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        long id = AppPrefsProvider.getPreferences().getLong("update_download_id", -1);
        DownloadManager.Request request = shadowOf(dm).getRequest(id);
        assertEquals(apkUrl, shadowOf(request).getUri().toString());

        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void storePageOpensWhenTheAnswerNamesOne() throws Exception {
        PackageInfo play = new PackageInfo();
        play.packageName = "com.android.vending";
        shadowOf(app.getPackageManager()).installPackage(play);
        offer(2, 2, "market://details?id=com.ralnevo.cloneit");
        manualCheck();
        waitForMessage("9.9");
        assertEquals(app.getString(R.string.update_gp), button(DialogInterface.BUTTON_POSITIVE));
        click(DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals("com.android.vending", store.getPackage());
        assertEquals("market://details?id=com.ralnevo.cloneit", store.getDataString());
    }

    @Test
    public void ignoredVersionIsNotOfferedAgain() throws Exception {
        offer(2, 1, "");
        manualCheck();
        waitForMessage("9.9");
        clearShowTime();
        assertTrue(AppPrefsProvider.shouldShowUpdate());
        shadowOf(Looper.getMainLooper()).idle();
        click(DialogInterface.BUTTON_NEGATIVE); // ignore
        clearShowTime();
        assertFalse(AppPrefsProvider.shouldShowUpdate());
    }

    @Test
    public void backOnAForcedUpdateLeavesTheApp() throws Exception {
        Activity home = Robolectric.buildActivity(BaseActivity.class).setup().get();
        offer(2, 3, "");
        UpdateActivity update = manualCheck();
        waitForMessage("9.9");
        ShadowDialog.getLatestDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(update.isFinishing());
        assertTrue(home.isFinishing());
    }

    /** The server's latest-version record. */
    private void offer(int versionCode, int type, String gpUrl) throws IOException {
        String json = "{\"versionCode\":" + versionCode + ",\"versionName\":\"9.9\",\"formatVersion\":" + type
                + ",\"message\":\"<b>Faster</b> clones\",\"downloadUrl\":\"" + apkUrl + "\",\"gpUrl\":\"" + gpUrl + "\"}";
        Files.write(record.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** The user's check (the profile's update row): it starts UpdateActivity, which shows the dialogs. */
    private UpdateActivity manualCheck() {
        AppPrefsProvider.checkUpdate();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(UpdateActivity.class.getName(), intent.getComponent().getClassName());
        shadowOf(app).clearNextStartedActivities();
        return Robolectric.buildActivity(UpdateActivity.class, intent).setup().get();
    }

    private void clearShowTime() {
        AppPrefsProvider.getPreferences().edit().putLong("update_last_show_time", 0L).commit();
    }

    private static String message() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog == null ? null : (TextView) dialog.findViewById(android.R.id.message);
        return text == null ? "" : text.getText().toString();
    }

    private static String button(int which) {
        return ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).getText().toString();
    }

    private static void click(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitForMessage(String text) throws Exception {
        waitFor(() -> message().contains(text));
    }

    /** Runs the main looper until the condition holds: the check itself runs on its own thread. */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }
}
