package com.ralnevo.privateme.business.profile;

import android.app.Application;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.text.SpannedString;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralnevo.cloneit.R;
import com.ralnevo.privateme.business.home.HomeTabActivity;
import com.ralnevo.privateme.business.inappbilling.BillingManager;
import com.ralnevo.privateme.business.pstep.SpeedUpActivity;
import com.ralnevo.privateme.business.settings.process.BoostWhiteListActivity;
import com.ralnevo.privateme.client.local.LocalPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    private Application app;
    private HomeTabActivity home;
    private ProfileRecyclerView list;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        LocalPrefs.getInstance().putBoolean("key_prevent_tip", false);
        LocalPrefs.getInstance().putBoolean("key_show_share", false);
        LocalPrefs.getInstance().putBoolean("speed_shortcut_showed", false);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets the screen run and draw for a while (the drawer settles while it is drawn). */
    private void frames(long millis) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        for (long t = 0; t < millis; t += 16) {
            idle(16);
            home.getWindow().getDecorView().draw(canvas);
        }
    }

    private void startHome() {
        home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        list = (ProfileRecyclerView) home.findViewById(R.id.profile_me_lt);
    }

    /** Opens the drawer and taps a row; its action runs once the drawer is closed. */
    private void tapRow(int title) {
        DrawerLayout drawer = (DrawerLayout) home.findViewById(R.id.drawer_layout);
        drawer.openDrawer(Gravity.START);
        frames(1000);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        row(title).performClick();
        frames(1000);
        assertFalse(drawer.isDrawerVisible(Gravity.START));
    }

    private View row(int title) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView titleView = (TextView) list.getChildAt(i).findViewById(R.id.slide_title_tv);
            if (titleView != null && titleView.getText().toString().equals(app.getString(title))) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static boolean redDot(View row) {
        return row.findViewById(R.id.slide_red_tip_v).getVisibility() == View.VISIBLE;
    }

    private View marketHint() {
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        for (View view : windows.getViews()) {
            if (view.findViewById(R.id.market_tip_know_tv) != null) {
                return view;
            }
        }
        return null;
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void drawerListShowsItsRowsAndEachRowRunsItsAction() {
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        shadowOf(app.getPackageManager()).installPackage(store);
        startHome();
        // banner, 8 rows (rate: a store is installed), advanced features if the store's billing is there
        assertEquals(BillingManager.getInstance().isAdvanceFeatureAvailable() ? 10 : 9, list.getAdapter().getItemCount());
        assertTrue(redDot(row(R.string.prf_opt_uninstall)));
        assertEquals(list.getWidth(), row(R.string.prf_opt_about).getWidth());
        assertTrue(redDot(row(R.string.prf_opt_recom_tip)));
        while (nextStarted() != null) {
        }

        tapRow(R.string.prf_opt_uninstall);
        assertFalse(redDot(row(R.string.prf_opt_uninstall)));
        assertEquals("from_setting", nextStarted().getStringExtra("from_id"));

        tapRow(R.string.home_drawer_speed_list);
        assertEquals(BoostWhiteListActivity.class.getName(), nextStarted().getComponent().getClassName());
        tapRow(R.string.prf_opt_facbook);
        assertEquals("https://www.facebook.com/sampleapppage", nextStarted().getDataString());
        tapRow(R.string.prf_opt_comm);
        assertEquals("market://details?id=" + app.getPackageName(), nextStarted().getDataString());
        // over the store, the hint to tap the stars (a WindowToast), until "got it"
        idle(1000);
        marketHint().findViewById(R.id.market_tip_know_tv).performClick();
        idle(0);
        assertNull(marketHint());
        tapRow(R.string.prf_opt_about);
        assertEquals(AboutActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void shortcutRowPutsTheSpeedUpShortcutOnTheLauncher() {
        startHome();
        row(R.string.home_drawer_speed_shortcut).performClick();
        Intent shortcut = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
        assertEquals(SpeedUpActivity.class.getName(), ((Intent) shortcut.getParcelableExtra(
                Intent.EXTRA_SHORTCUT_INTENT)).getComponent().getClassName());
        assertTrue(LocalPrefs.getInstance().getBoolean("speed_shortcut_showed"));
    }

    @Test
    public void shareRowPagesTheSendingAppsAndSendsTheAppLink() {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
        for (int i = 0; i < 9; i++) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = "com.example.chat" + i;
            info.activityInfo.name = "Send";
            info.activityInfo.applicationInfo = new ApplicationInfo();
            info.activityInfo.applicationInfo.packageName = info.activityInfo.packageName;
            // one sending app names itself with styled text
            info.nonLocalizedLabel = i == 8 ? new SpannedString("Chat 8") : "Chat " + i;
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(send, info);
        }
        startHome();
        tapRow(R.string.prf_opt_recom_tip);
        assertFalse(redDot(row(R.string.prf_opt_recom_tip)));

        SharePrivateMeFragment panel = (SharePrivateMeFragment)
                home.getSupportFragmentManager().findFragmentById(R.id.drawer_share_container);
        // 8 apps a page, one dot a page
        assertEquals(2, panel.pageViews.size());
        assertEquals(2, ((ViewGroup) panel.getView().findViewById(R.id.share_indicator)).getChildCount());
        GridView page = panel.pageViews.get(0);
        page.performItemClick(page.getAdapter().getView(0, null, page), 0, 0);

        Intent shared = nextStarted();
        assertEquals(Intent.ACTION_SEND, shared.getAction());
        assertEquals("com.example.chat0", shared.getComponent().getPackageName());
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("http://www.vendor.example"));
        idle(500);
        assertNull(home.getSupportFragmentManager().findFragmentById(R.id.drawer_share_container));
    }

    @Test
    public void preventUninstallTurnsDeviceAdminOnAndOffAndUninstalls() {
        PreventUninstallActivity activity = Robolectric.buildActivity(PreventUninstallActivity.class).setup().get();
        ComponentName admin = new ComponentName(app, AdminReceiver.class);
        assertEquals(View.GONE, activity.findViewById(R.id.uninstall_btn).getVisibility());

        activity.findViewById(R.id.opt_open_lt).performClick();
        Intent request = nextStarted();
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, request.getAction());
        assertEquals(admin, request.getParcelableExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN));
        DevicePolicyManager dpm = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
        shadowOf(dpm).setActiveAdmin(admin);
        activity.onResume();
        assertTrue(PreventUninstallActivity.isAdminActive());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.uninstall_btn).getVisibility());

        activity.findViewById(R.id.uninstall_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertFalse(PreventUninstallActivity.isAdminActive());
        Intent uninstall = nextStarted();
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:" + app.getPackageName(), uninstall.getDataString());
    }

    @Test
    public void aboutShowsTheVersionAndOpensThePrivacyPolicyAndWebsite() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(app.getString(R.string.version_name, "1.0"),
                ((TextView) about.findViewById(R.id.version_tv)).getText().toString());

        // the option button that opens the menu shows an image
        assertNotNull(((ImageView) about.findViewById(R.id.toolbar_option)).getDrawable());
        about.onMenuClick(about.findViewById(R.id.comm_bar), 1);
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.private_policy_tv).performClick();
        Intent policy = nextStarted();
        assertEquals(PrivateProtocolActivity.class.getName(), policy.getComponent().getClassName());
        PrivateProtocolActivity page = Robolectric.buildActivity(PrivateProtocolActivity.class, policy).setup().get();
        WebView web = (WebView) page.findViewById(R.id.web_view);
        assertEquals("http://static.host.example/privacy_policy/aci/pp-en.html", shadowOf(web).getLastLoadedUrl());
        // a page that failed to load, then the next one: the page is shown again
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "offline", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().onPageStarted(web, shadowOf(web).getLastLoadedUrl(), null);
        assertEquals(View.VISIBLE, web.getVisibility());

        about.findViewById(R.id.visit_website_rl).performClick();
        assertEquals("http://www.website.example", nextStarted().getStringExtra(PrivateProtocolActivity.EXTRA_PATH));
    }
}
