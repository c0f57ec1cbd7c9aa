package com.ralnevo.privateme.business.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ralnevo.cloneit.R;
import com.ralnevo.privateme.business.AppModel;
import com.ralnevo.privateme.client.ClientManager;
import com.ralnevo.privateme.helper.proto.InstallResult;
import com.ralnevo.privateme.os.StoragePaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The clone jobs, driven through the app's screens with packages installed in
 * Robolectric's package manager.
 */
@RunWith(RobolectricTestRunner.class)
public class CloneJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Installs a launchable app on the system. */
    private PackageInfo installApp(String pkg, String label) {
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.versionCode = 1;
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = pkg;
        pi.applicationInfo.nonLocalizedLabel = label;
        pi.applicationInfo.sourceDir = "/data/app/" + pkg + "/base.apk";
        pi.applicationInfo.publicSourceDir = pi.applicationInfo.sourceDir;
        ShadowPackageManager spm = shadowOf(app.getPackageManager());
        spm.installPackage(pi);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        spm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        spm.addIntentFilterForActivity(main, filter);
        return pi;
    }

    /** Lets the main looper run (and the background pools work) until the condition holds. */
    private static void runUntil(Callable<Boolean> done) throws Exception {
        boolean finished = done.call();
        for (int i = 0; i < 300 && !finished; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
            finished = done.call();
        }
        assertTrue("timed out", finished);
    }

    private static List<String> titles(AppItemClickHandler adapter) {
        List<String> titles = new ArrayList<>();
        for (HomeItem item : adapter.items) {
            titles.add(item.isHeader ? item.title : item.appModel.getLabel());
        }
        return titles;
    }

    private AddHideAppActivity openAppList() throws Exception {
        final AddHideAppActivity activity = Robolectric.buildActivity(AddHideAppActivity.class).setup().get();
        runUntil(() -> activity.adapter.getItemCount() > 0);
        return activity;
    }

    private static View itemView(AddHideAppActivity activity, String label) throws Exception {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.list_recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            TextView title = (TextView) child.findViewById(R.id.hide_install_title);
            if (label.equals(title.getText().toString())) {
                return child;
            }
        }
        throw new AssertionError(label + " not shown");
    }

    @Test
    public void pickListsLaunchableUnclonedAppsInStickyLetterSections() throws Exception {
        installApp("com.example.beta", "Beta");
        installApp("com.example.alpha", "Alpha");
        installApp("com.example.bravo", "Bravo");
        PackageInfo cloned = installApp("com.example.cloned", "Cloned");
        ClientManager.getInstance().installApp(app.getPackageManager()
                .getApplicationInfo(cloned.packageName, 0).publicSourceDir, 36);

        AddHideAppActivity activity = openAppList();

        assertEquals(Arrays.asList("A", "Alpha", "B", "Beta", "Bravo"), titles(activity.adapter));
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.list_recycler_view);
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) list.getLayoutManager()).getSpanSizeLookup();
        assertEquals(3, spans.getSpanSize(0));
        assertEquals(1, spans.getSpanSize(1));
        assertNotNull(itemView(activity, "Bravo"));
    }

    @Test
    public void pickedAppIsClonedAndTheScreenClosesOnFinish() throws Exception {
        installApp("com.example.alpha", "Alpha");
        final AddHideAppActivity activity = openAppList();

        itemView(activity, "Alpha").performClick();
        runUntil(() -> ClientManager.getInstance().isAppInstalled("com.example.alpha"));
        final View finishLayout = activity.findViewById(R.id.create_finish_lt);
        runUntil(() -> finishLayout.getVisibility() == View.VISIBLE && finishLayout.getAlpha() == 1f);

        // the banner's share window, opened after the pick, goes on Back
        activity.handleShareWindow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.drawer_mask_layer).getVisibility());
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.drawer_mask_layer).getVisibility());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.finish_bt).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unsupportedAppGetsTheUnsupportedDialogInsteadOfAClone() throws Exception {
        installApp("com.google.android.apps.walletnfcrel", "Wallet");
        AddHideAppActivity activity = openAppList();

        itemView(activity, "Wallet").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView message = (TextView) dialog.findViewById(android.R.id.message);
        assertEquals(app.getString(R.string.unsupport_dlg_des2), message.getText().toString());
        assertFalse(ClientManager.getInstance().isAppInstalled("com.google.android.apps.walletnfcrel"));
    }

    @Test
    public void replacementOfAnUnsupportedAppIsOpenedInTheMarket() throws Exception {
        installMarket("com.android.vending", "Play Store");
        AddHideAppActivity activity = openAppList();

        // facebook's app has a lighter replacement in the rules
        new UnsupportDialogProxy(activity).showSuggestDialog(new AppModel(installApp("com.facebook.katana", "Facebook")));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = (TextView) dialog.findViewById(android.R.id.message);
        assertEquals(app.getString(R.string.unsupport_dlg_des_replace, "Facebook Lite"), message.getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent market = shadowOf(app).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=com.facebook.lite"), market.getData());
    }

    @Test
    public void openingACloneReinstallsItWhenTheSystemApkChangedThenLaunchesIt() throws Exception {
        PackageInfo pi = installApp("com.example.mail", "Mail");
        File oldLibs = new File(app.getFilesDir(), "mail-1/lib");
        oldLibs.mkdirs();
        pi.applicationInfo.nativeLibraryDir = oldLibs.getPath();
        shadowOf(app.getPackageManager()).installPackage(pi);
        ClientManager.getInstance().installApp(app.getPackageManager()
                .getApplicationInfo("com.example.mail", 0).publicSourceDir, 36);
        // the system app is updated: its native libraries now lie elsewhere
        File newLibs = new File(app.getFilesDir(), "mail-2/lib");
        newLibs.mkdirs();
        new File(newLibs, "libmail.so").createNewFile();
        pi.versionCode = 2;
        pi.applicationInfo.nativeLibraryDir = newLibs.getPath();
        shadowOf(app.getPackageManager()).installPackage(pi);
        ShadowSettings.setCanDrawOverlays(false);

        LoadingActivity.start(app, new AppModel(pi), 0, null, AppLaunchOverlay.STATE_LOADING);
        Intent loading = shadowOf(app).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), loading.getComponent().getClassName());
        final LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class, loading).setup().get();
        runUntil(activity::isFinishing);

        assertEquals(newLibs.getPath(), ClientManager.getInstance().getAppSetting("com.example.mail").libPath);
        Intent launched = shadowOf(app).getNextStartedActivity();
        assertEquals("com.example.mail", launched.getComponent().getPackageName());
    }

    private void installMarket(String pkg, String label) {
        installApp(pkg, label);
        ComponentName details = new ComponentName(pkg, pkg + ".Details");
        ShadowPackageManager spm = shadowOf(app.getPackageManager());
        spm.addActivityIfNotPresent(details);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("market");
        spm.addIntentFilterForActivity(details, filter);
    }

    @Test
    public void theStoreOpensAnAppsPageAndTheAppInstalledFromItIsOfferedAndCloned() throws Exception {
        installMarket("com.example.market", "Other Market");
        installMarket("com.android.vending", "Play Store");

        assertEquals("com.android.vending", MarketHelper.getDefaultMarket());
        MarketHelper.launchMarket("com.example.game");
        Intent market = shadowOf(app).getNextStartedActivity();
        assertEquals("com.android.vending", market.getPackage());
        assertEquals(Uri.parse("market://details?id=com.example.game"), market.getData());

        // the user installs the app from the market
        installApp("com.example.game", "Game");
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));
        final Intent[] proxy = new Intent[1];
        runUntil(() -> (proxy[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(SysMarketInstallerProxy.class.getName(), proxy[0].getComponent().getClassName());
        Activity proxyActivity = Robolectric.buildActivity(SysMarketInstallerProxy.class, proxy[0]).setup().get();
        Intent ask = shadowOf(proxyActivity).getNextStartedActivity();
        assertEquals("com.example.game", ask.getStringExtra("pkgname"));
        Robolectric.buildActivity(HideInstallDownloadActivity.class, ask).setup();

        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        runUntil(() -> ClientManager.getInstance().isAppInstalled("com.example.game"));
    }

    @Test
    public void withNoStoreInstalledTheStoreLinkIsDroppedQuietly() {
        shadowOf(app).checkActivities(true);
        assertNull(MarketHelper.getDefaultMarket());
        MarketHelper.launchMarket("com.example.game");
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void hideDialogUninstallsTheOriginalOnceClonedAndItsProgressStagesRunAlone() {
        PackageInfo pi = installApp("com.example.mail", "Mail");
        UninstallDialog dialog = new UninstallDialog(app, new AppModel(pi)) {
        };
        dialog.setResult(new InstallResult(true, "com.example.mail", null));
        View positive = new View(app);
        positive.setId(R.id.positive_bt);
        dialog.onClick(positive);
        Intent delete = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals("package:com.example.mail", delete.getDataString());

        // a later stage on the same animator runs without the first stage's listeners
        HideProgressView progress = new HideProgressView(app);
        progress.setProgressTextView(new TextView(app));
        final List<Integer> seen = new ArrayList<>();
        final int[] ends = new int[1];
        progress.progressAnim(0, 50, 100, position -> {
            seen.add(position);
            return false;
        }, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ends[0]++;
            }
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        progress.progressAnim(51, 60, 100, null, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(Integer.valueOf(50), seen.get(seen.size() - 1));
        assertEquals(1, ends[0]);
        assertEquals(60, progress.getProgress());
    }

    @Test
    public void anApkFileIsReadAndOfferedForCloning() throws Exception {
        File apk = new File(app.getFilesDir(), "download.apk");
        java.nio.file.Files.copy(getClass().getResourceAsStream("download.apk"), apk.toPath());

        HideMarketInstallerActivity.startInstaller(app, apk.getPath());
        Intent installer = shadowOf(app).getNextStartedActivity();
        final HideMarketInstallerActivity activity =
                Robolectric.buildActivity(HideMarketInstallerActivity.class, installer).setup().get();
        assertEquals("com.example.download", activity.appModel.packageName);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = (TextView) dialog.findViewById(android.R.id.message);
        assertEquals(app.getString(R.string.create_app_dlg_content, "Downloaded App"), message.getText().toString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(activity.findViewById(R.id.circle_progress));
        runUntil(() -> ClientManager.getInstance().isAppInstalled("com.example.download"));

        // home lists the clone with the label and icon read from its stored APK
        HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        final HomeFragment fragment = (HomeFragment) home.getSupportFragmentManager().findFragmentById(R.id.home_fragment);
        runUntil(() -> fragment.appAdapter.getAppModels().size() == 1);
        AppModel clone = fragment.appAdapter.getAppModels().get(0);
        assertEquals("Downloaded App", clone.getLabel());
        assertNotNull(clone.getIcon());
    }

    @Test
    public void removingACloneWithInstallToSystemCopiesItsApkForTheInstaller() throws Exception {
        PackageInfo pi = installApp("com.example.notes", "Notes");
        File apk = File.createTempFile("notes", ".apk");
        pi.applicationInfo.sourceDir = apk.getPath();
        pi.applicationInfo.publicSourceDir = apk.getPath();
        shadowOf(app.getPackageManager()).installPackage(pi);
        ClientManager.getInstance().installApp(apk.getPath(), 36);
        HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        final HomeFragment fragment = (HomeFragment) home.getSupportFragmentManager().findFragmentById(R.id.home_fragment);
        final View[] cell = new View[1];
        runUntil(() -> {
            for (int i = 0; i < fragment.recyclerView.getChildCount(); i++) {
                View v = fragment.recyclerView.getChildAt(i);
                if (v.getTag() instanceof AppItemTag) {
                    cell[0] = v;
                }
            }
            return cell[0] != null;
        });
        // the original app has left the system: the delete dialog offers to install it back
        shadowOf(app.getPackageManager()).removePackage("com.example.notes");
        AppItemTag tag = (AppItemTag) cell[0].getTag();
        fragment.showDeleteConfirm(tag.appModel, fragment.recyclerView.getChildViewHolder(cell[0]), tag);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((CheckBox) dialog.findViewById(R.id.reinstall_checkbox)).setChecked(true);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        final Intent[] install = new Intent[1];
        runUntil(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertFalse(ClientManager.getInstance().isAppInstalled("com.example.notes"));
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals(new File(StoragePaths.getApkDir(), "com.example.notes.apk"), new File(install[0].getData().getPath()));
        assertTrue(new File(install[0].getData().getPath()).exists());
    }
}
