package com.ralnevo.privateme.business.settings.process;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;

import com.ralnevo.cloneit.R;
import com.ralnevo.privateme.client.ClientManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;
import java.time.Duration;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProcessJobsTest {

    public static void cloneApp(String pkg) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = pkg;
        pi.applicationInfo.sourceDir = File.createTempFile(pkg, ".apk").getPath();
        pi.applicationInfo.publicSourceDir = pi.applicationInfo.sourceDir;
        shadowOf(app.getPackageManager()).installPackage(pi);
        ClientManager.getInstance().installPackage(pi.applicationInfo.sourceDir, 36);
    }

    /** Runs the main looper until the list shows the rows the background pool loads. */
    public static void waitForRows(RecyclerView list, int rows) throws InterruptedException {
        for (int i = 0; i < 100 && (list.getAdapter().getItemCount() != rows || list.getChildCount() != rows); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            list.measure(0, 0);
            list.layout(0, 0, 480, 800);
        }
        assertEquals(rows, list.getChildCount());
    }

    private static void runProcess(String pkg, int pid) {
        RunningAppProcessInfo info = new RunningAppProcessInfo(pkg, pid, new String[]{pkg});
        ActivityManager am = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(Collections.singletonList(info));
    }

    @Test
    public void whiteListKeepsACheckedCloneOutOfTheBoost() throws Exception {
        cloneApp("com.example.mail");
        BoostWhiteListPrefs.setWhiteListed("com.example.mail", false);
        BoostWhiteListActivity activity = Robolectric.buildActivity(BoostWhiteListActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.whtelist_rv);
        waitForRows(list, 1);
        list.getChildAt(0).performClick();
        assertTrue(BoostWhiteListPrefs.isWhiteListed("com.example.mail"));

        // a row reused for another clone leaves the earlier clone's choice alone
        cloneApp("com.example.chat");
        BoostWhiteListPrefs.setWhiteListed("com.example.chat", false);
        activity = Robolectric.buildActivity(BoostWhiteListActivity.class).setup().get();
        list = (RecyclerView) activity.findViewById(R.id.whtelist_rv);
        waitForRows(list, 2);
        BoostWhiteListViewHolder row = (BoostWhiteListViewHolder) list.findViewHolderForAdapterPosition(0);
        String first = row.name.getText().toString();
        list.getAdapter().bindViewHolder(row, 1);
        assertEquals(first.equals("com.example.mail"), BoostWhiteListPrefs.isWhiteListed(first));
    }

    @Test
    public void taskManagerListsRunningClonesAndStopsOne() throws Exception {
        cloneApp("com.example.mail");
        runProcess("com.example.mail", 4321);
        ProcessSettingActivity activity = Robolectric.buildActivity(ProcessSettingActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.process_list);
        waitForRows(list, 1);

        list.getChildAt(0).findViewById(R.id.process_kill_btn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
        assertEquals("com.example.mail", shadowOf(am).getBackgroundPackage());
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void manageSpaceAsksThenDeletesTheDataAndEndsTheProcesses() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(SettingManageActivity.class.getName(), app.getApplicationInfo().manageSpaceActivityName);
        File dataDir = new File(app.getFilesDir().getParent());
        runProcess(app.getPackageName(), 777);

        ActivityController<SettingManageActivity> controller = Robolectric.buildActivity(SettingManageActivity.class).setup();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().isFinishing());
        controller.destroy();
        for (int i = 0; i < 100 && dataDir.exists(); i++) {
            Thread.sleep(20);
        }
        assertFalse(dataDir.exists());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(ShadowProcess.wasKilled(777));
    }
}
