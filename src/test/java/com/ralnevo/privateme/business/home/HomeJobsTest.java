package com.ralnevo.privateme.business.home;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.text.SpannedString;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralnevo.cloneit.R;
import com.ralnevo.privateme.business.AppModel;
import com.ralnevo.privateme.business.model.ValueHolder;
import com.ralnevo.privateme.business.profile.PreventUninstallActivity;
import com.ralnevo.privateme.client.ClientManager;
import com.ralnevo.privateme.client.local.LocalPrefs;
import com.ralnevo.privateme.helper.proto.AppSetting;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class HomeJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private ActivityController<HomeTabActivity> controller;

    /** Installs an app with a launcher activity in the system. */
    private void installSystemApp(String pkg) throws Exception {
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = pkg;
        pi.applicationInfo.sourceDir = File.createTempFile(pkg, ".apk").getPath();
        pi.applicationInfo.publicSourceDir = pi.applicationInfo.sourceDir;
        pi.applicationInfo.nativeLibraryDir = java.nio.file.Files.createTempDirectory(pkg).toString();
        shadowOf(app.getPackageManager()).installPackage(pi);
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    private void cloneApps(String... pkgs) throws Exception {
        for (String pkg : pkgs) {
            installSystemApp(pkg);
            ClientManager.getInstance().installPackage(
                    app.getPackageManager().getApplicationInfo(pkg, 0).publicSourceDir, 36);
        }
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main looper until the background work the screen waits for is done. */
    private static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 100 && !done.call(); i++) {
            Thread.sleep(20);
            idle(50);
        }
        assertTrue(done.call());
    }

    private HomeTabActivity startHome(Intent intent) throws Exception {
        controller = Robolectric.buildActivity(HomeTabActivity.class, intent).setup();
        final HomeFragment f = fragment();
        waitFor(() -> f.loadingProgress.getVisibility() == View.GONE);
        idle(1500);
        return controller.get();
    }

    private HomeFragment fragment() {
        return (HomeFragment) controller.get().getSupportFragmentManager().findFragmentById(R.id.home_fragment);
    }

    private int positionOf(String pkg) {
        RecyclerView rv = fragment().recyclerView;
        for (int i = 0; i < rv.getChildCount(); i++) {
            View v = rv.getChildAt(i);
            if (v.getTag() instanceof AppItemTag && pkg.equals(((AppItemTag) v.getTag()).appModel.packageName)) {
                return rv.getChildAdapterPosition(v);
            }
        }
        return -1;
    }

    /** Lets the screen run and draw for a while (drawers settle while they are drawn). */
    private void frames(long ms) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        for (long t = 0; t < ms; t += 16) {
            idle(16);
            controller.get().getWindow().getDecorView().draw(canvas);
        }
    }

    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        idle(100);
    }

    private View cell(String pkg) {
        return fragment().recyclerView.findViewHolderForAdapterPosition(positionOf(pkg)).itemView;
    }

    /** The clones whose cells the grid shows, in their order on the screen. */
    private List<String> shown() {
        List<String> pkgs = new ArrayList<>();
        RecyclerView rv = fragment().recyclerView;
        for (int i = 0; i < rv.getChildCount(); i++) {
            View v = rv.getChildAt(i);
            if (v.getTag() instanceof AppItemTag && v.getVisibility() == View.VISIBLE) {
                pkgs.add(((AppItemTag) v.getTag()).appModel.packageName);
            }
        }
        return pkgs;
    }

    private static List<String> stored() {
        List<String> pkgs = new ArrayList<>();
        for (AppSetting s : ClientManager.getInstance().getAllAppSettings()) {
            pkgs.add(s.packageName);
        }
        return pkgs;
    }

    private static AlertDialog latestAlert() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        return (AlertDialog) d;
    }

    private static MotionEvent touch(int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        return MotionEvent.obtain(t, t, action, x, y, 0);
    }

    /** Long-presses the clone's cell and drags it by (dx, dy), as a finger does. */
    private void drag(String pkg, float dx, float dy) {
        RecyclerView rv = fragment().recyclerView;
        View v = cell(pkg);
        float x = v.getLeft() + v.getWidth() / 2f;
        float y = v.getTop() + v.getHeight() / 2f;
        rv.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, x, y));
        v.performLongClick();
        rv.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, x + dx / 2, y + dy / 2));
        rv.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, x + dx, y + dy));
        rv.draw(new Canvas(Bitmap.createBitmap(rv.getWidth(), rv.getHeight(), Bitmap.Config.ARGB_8888)));
        rv.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, x + dx, y + dy));
        idle(1000);
    }

    @Test
    public void launcherStartsSplashWhichOpensHomeAfterTwoSeconds() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertNotNull(splash.findViewById(R.id.splash_icon));
        idle(1900);
        assertNull(shadowOf(splash).getNextStartedActivity());
        idle(200);
        assertEquals(HomeTabActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // back before the two seconds are up: home does not open afterwards
        splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        idle(1000);
        splash.onBackPressed();
        idle(2000);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void firstRunClonesTheRecommendedAppAndShowsTheGrid() throws Exception {
        installSystemApp("com.whatsapp");
        startHome(null);
        assertEquals(Arrays.asList("com.whatsapp"), stored());
        HomeAdapter adapter = fragment().appAdapter;
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            types.add(adapter.getItemViewType(i));
        }
        // banner, "tools", 3 tools, "apps", the clone, speed-up, ..., the ad cell, the bottom space
        assertEquals(Arrays.asList(6, 1, 4, 4, 4, 1, 0, 3), types.subList(0, 8));
        assertEquals(Arrays.asList(2, 5), types.subList(types.size() - 2, types.size()));
        View clone = cell("com.whatsapp");
        assertEquals(View.VISIBLE, clone.getVisibility());
        assertEquals(1f, clone.getScaleX(), 0.01f);
        // a suggested clone shows no "new" badge
        assertEquals(View.GONE, clone.findViewById(R.id.app_new_iv).getVisibility());

        // tapping the suggestion creates its clone, which then opens
        clone.performClick();
        waitFor(() -> !ClientManager.getInstance().getAppSetting("com.whatsapp").suggested);
        idle(5000);
        shadowOf(app).clearNextStartedActivities();
        cell("com.whatsapp").performClick();
        assertEquals("com.whatsapp", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void tappingACloneLaunchesItAndClearsItsNewBadge() throws Exception {
        cloneApps("com.example.mail");
        startHome(null);
        cell("com.example.mail").performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.example.mail", started.getComponent().getPackageName());
        assertEquals(View.GONE, cell("com.example.mail").findViewById(R.id.app_new_iv).getVisibility());
        fragment().appAdapter.notifyDataSetChanged();
        idle(100);
        assertEquals(View.GONE, cell("com.example.mail").findViewById(R.id.app_new_iv).getVisibility());
        // the launch went well, so a second tap opens it again without the "closed last time" tip
        cell("com.example.mail").performClick();
        assertEquals("com.example.mail", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
    }

    @Test
    public void launchOverlayClosesOnTheLaunchBroadcast() throws Exception {
        cloneApps("com.example.mail");
        ShadowSettings.setCanDrawOverlays(true);
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        AppModel mail = HomeAdapter.appSettingToAppModel(ClientManager.getInstance().getAppSetting("com.example.mail"));
        LoadingActivity.start(app, mail, 0, "", AppLaunchOverlay.STATE_LOADING);
        assertEquals(1, windows.getViews().size());
        // the launch runs in the background; the engine reports it with the launch broadcast
        waitFor(() -> windows.getViews().isEmpty());
        assertEquals("com.example.mail", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());

        // again: the overlay's delayed removal waits off the main thread, which no step blocks
        LoadingActivity.start(app, mail, 0, "", AppLaunchOverlay.STATE_LOADING);
        waitFor(() -> {
            long start = System.nanoTime();
            idle(50);
            assertTrue(System.nanoTime() - start < 400_000_000L);
            return windows.getViews().isEmpty();
        });

        // Back on the overlay cancels the launch and opens home once
        ShadowLog.clear();
        LoadingActivity.start(app, mail, 0, "", AppLaunchOverlay.STATE_LOADING);
        shadowOf(app).clearNextStartedActivities();
        View overlay = windows.getViews().get(0);
        overlay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        overlay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(windows.getViews().isEmpty());
        int homes = 0;
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            homes += HomeTabActivity.class.getName().equals(started.getComponent().getClassName()) ? 1 : 0;
        }
        assertEquals(1, homes);
        // the launch still ends after Back: wait until its broadcast is handled and the overlay's hide that
        // this starts has run (the loading handler logs it), so that nothing of this case reaches the next test
        waitFor(() -> ShadowLog.getLogsForTag(LoadingActivity.TAG).stream()
                .anyMatch(log -> "onHideLoadingHandler".equals(log.msg)));
        assertTrue(shadowOf(app).getRegisteredReceivers().stream()
                .noneMatch(r -> r.getBroadcastReceiver() instanceof LaunchAppReceiver));
    }

    @Test
    public void draggedCloneKeepsItsNewPlaceAfterAReload() throws Exception {
        cloneApps("com.example.mail", "com.example.chat");
        startHome(null);
        View mail = cell("com.example.mail");
        drag("com.example.mail", mail.getWidth() + 10, 0);
        assertEquals(Arrays.asList("com.example.chat", "com.example.mail"), stored());
        assertEquals(stored(), shown());
        fragment().reload();
        waitFor(() -> fragment().appAdapter.getAppModels().size() == 2);
        assertEquals("com.example.chat", fragment().appAdapter.getAppModels().get(0).packageName);
        idle(1000);
        assertEquals(stored(), shown());
    }

    @Test
    public void cloneDroppedOnTheDeleteZoneIsRemovedAfterConfirming() throws Exception {
        cloneApps("com.example.mail", "com.example.chat", "com.example.news");
        startHome(null);
        for (String pkg : Arrays.asList("com.example.mail", "com.example.news")) {
            View cell = cell(pkg);
            View zone = fragment().deleteView;
            drag(pkg, 0, (zone.getTop() + zone.getBottom()) / 2f - (cell.getTop() + cell.getBottom()) / 2f);
            AlertDialog confirm = latestAlert();
            click(confirm, DialogInterface.BUTTON_POSITIVE);
            waitFor(() -> !ClientManager.getInstance().isAppInstalled(pkg));
            idle(1000);
        }
        assertEquals(Arrays.asList("com.example.chat"), stored());
        assertEquals(stored(), shown());
    }

    @Test
    public void homeCanBeLeftAndOpenedAgainAndStillLoadsImages() throws Exception {
        startHome(null);
        controller.pause().stop().destroy();
        startHome(null);
        controller.pause().stop().destroy();
        startHome(null);
        File png = File.createTempFile("icon", ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(png)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        assertNotNull(fragment().imageLoader.loadImageSync("file://" + png.getPath()));
    }

    @Test
    public void plusOpensTheAddAppList() throws Exception {
        startHome(null);
        controller.get().findViewById(R.id.toolbar_option).performClick();
        assertEquals(AddHideAppActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(LocalPrefs.getInstance().getBoolean("have_click_home_tip"));
        // the word beside the plus opens the list too
        TextView word = (TextView) controller.get().findViewById(R.id.toolbar_option_title);
        assertEquals(app.getString(R.string.add_clone_app), word.getText().toString());
        word.performClick();
        assertEquals(AddHideAppActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void drawerRunsTheTappedOptionOnceClosedAndSharePanelGoesOnBack() throws Exception {
        HomeTabActivity home = startHome(null);
        // the logo's dot goes once the drawer's tips have been seen
        ImageView logo = (ImageView) home.findViewById(R.id.toolbar_nav_image);
        assertEquals(R.mipmap.nav_button_slide_msg, shadowOf(logo.getDrawable()).getCreatedFromResId());
        LocalPrefs.getInstance().putBoolean("key_show_share", true);
        LocalPrefs.getInstance().putBoolean("key_prevent_tip", true);
        home.onProfileTipsChanged();
        assertEquals(R.mipmap.ic_nav_button_slide, shadowOf(logo.getDrawable()).getCreatedFromResId());

        HomeDrawerLayout drawer = (HomeDrawerLayout) home.findViewById(R.id.drawer_layout);
        home.findViewById(R.id.toolbar_nav).performClick();
        frames(1000);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        final boolean[] ran = new boolean[1];
        ProfileTabFragment profile = (ProfileTabFragment) home.getSupportFragmentManager()
                .findFragmentById(R.id.home_drawer_ft);
        profile.onOptionClickListener(() -> ran[0] = true);
        assertFalse(ran[0]);
        frames(1000);
        assertTrue(ran[0]);
        assertFalse(drawer.isDrawerOpen(Gravity.START));

        home.showShareWindow();
        idle(500);
        assertEquals(View.VISIBLE, home.findViewById(R.id.drawer_mask_layer).getVisibility());
        home.onBackPressed();
        idle(500);
        assertEquals(View.GONE, home.findViewById(R.id.drawer_mask_layer).getVisibility());
        assertEquals(0, home.getSupportFragmentManager().getBackStackEntryCount());
    }

    private HomeTabActivity showRatingPrompt() throws Exception {
        installSystemApp("com.android.vending");
        LocalPrefs.getInstance().putInt("key_launch_app_success_record", 10);
        HomeTabActivity home = startHome(null);
        home.onBackPressed();
        controller.pause().stop().restart().start().resume();
        idle(500);
        assertEquals(home.getString(R.string.rating_like_pm),
                ((TextView) latestAlert().findViewById(android.R.id.message)).getText().toString());
        shadowOf(app).clearNextStartedActivities();
        return home;
    }

    @Test
    public void likeInTheRatingPromptOpensTheStorePage() throws Exception {
        showRatingPrompt();
        // the star dialog animates for as long as it is shown: run just the button's click
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).runOneTask();
        Dialog stars = ShadowDialog.getLatestDialog();
        assertTrue(stars instanceof RatingDialog && stars.isShowing());
        stars.findViewById(R.id.rating_go).performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals("market://details?id=com.ralnevo.cloneit", store.getDataString());
        assertFalse(stars.isShowing());
    }

    @Test
    public void unlikeInTheRatingPromptSendsFeedbackMail() throws Exception {
        showRatingPrompt();
        click(latestAlert(), DialogInterface.BUTTON_NEGATIVE);
        click(latestAlert(), DialogInterface.BUTTON_POSITIVE);
        Intent mail = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@mail.example", mail.getDataString());
    }

    @Test
    public void crashedCloneOpensHomeWithTheOpenFailedDialogAndRestart() throws Exception {
        cloneApps("com.example.mail");
        // the clone's APK names its label with styled text
        PackageInfo archive = app.getPackageManager().getPackageInfo("com.example.mail", 0);
        archive.applicationInfo.nonLocalizedLabel = new SpannedString("Mail");
        shadowOf(app.getPackageManager()).setPackageArchiveInfo(archive.applicationInfo.publicSourceDir, archive);
        HomeTabActivity.gotoHomeWithCrashInfo("com.example.mail", true);
        startHome(shadowOf(app).getNextStartedActivity());
        AlertDialog failed = latestAlert();
        assertEquals(app.getString(R.string.openfail_restart_content),
                ((TextView) failed.findViewById(android.R.id.message)).getText().toString());
        click(failed, DialogInterface.BUTTON_POSITIVE);
        assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void preventUninstallTipFollowsACloneMadeFromHome() throws Exception {
        startHome(null);
        EventBus.getDefault().post(new ValueHolder(3));
        AlertDialog tip = latestAlert();
        assertEquals(app.getString(R.string.prev_uninstall_dlg_content),
                ((TextView) tip.findViewById(android.R.id.message)).getText().toString());
        click(tip, DialogInterface.BUTTON_POSITIVE);
        idle(100);
        assertEquals(PreventUninstallActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(LocalPrefs.getInstance().getBoolean("key_open_preven_uninstall_tip"));
    }

    @Test
    public void backClosesTheDrawerFirstThenLeavesToTheLauncher() throws Exception {
        HomeTabActivity home = startHome(null);
        HomeDrawerLayout drawer = (HomeDrawerLayout) home.findViewById(R.id.drawer_layout);
        drawer.openDrawer(Gravity.START);
        frames(1000);
        shadowOf(app).clearNextStartedActivities();
        home.onBackPressed();
        frames(1000);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertNull(shadowOf(app).getNextStartedActivity());
        home.onBackPressed();
        assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        assertFalse(home.isFinishing());
    }
}
