package com.ralnevo.privateme.business.pstep;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.TextView;

import com.ralnevo.cloneit.R;
import com.ralnevo.privateme.business.settings.process.BoostWhiteListPrefs;
import com.ralnevo.privateme.client.ClientManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The boost screen: it stops the running clones that are neither visible nor white-listed and shows the result card.
 */
@RunWith(RobolectricTestRunner.class)
public class SpeedUpActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<RunningAppProcessInfo> processes = new ArrayList<>();

    /** a clone whose app runs in a process of the given importance */
    private void runningClone(String pkg, int importance) throws Exception {
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = pkg;
        pi.applicationInfo.sourceDir = "/data/app/" + pkg + "/base.apk";
        pi.applicationInfo.publicSourceDir = pi.applicationInfo.sourceDir;
        shadowOf(app.getPackageManager()).installPackage(pi);
        ClientManager.getInstance().installPackage(pi.applicationInfo.sourceDir, 36);
        RunningAppProcessInfo process = new RunningAppProcessInfo(pkg, 1000 + processes.size(), new String[] {pkg});
        process.importance = importance;
        processes.add(process);
    }

    private static void run(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    @Test
    public void boostFromHomeStopsBackgroundClonesAndOffersTheShortcut() throws Exception {
        runningClone("com.example.mail", RunningAppProcessInfo.IMPORTANCE_CACHED);
        runningClone("com.example.chat", RunningAppProcessInfo.IMPORTANCE_CACHED);
        BoostWhiteListPrefs.setWhiteListed("com.example.chat", true);
        runningClone("com.example.game", RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setProcesses(processes);

        SpeedUpActivity activity = Robolectric.buildActivity(SpeedUpActivity.class,
                SpeedUpActivity.createHomeIntent()).setup().get();
        run(4500);

        // the chat (white-listed) and the game (visible) come after the mail: the last one stopped is the mail
        assertTrue(activity.appsKilled);
        assertEquals("com.example.mail", shadowOf(am).getBackgroundPackage());
        String title = ((TextView) activity.findViewById(R.id.speed_title)).getText().toString();
        assertTrue(title, title.matches("Your phone is \\d+% faster"));
        TextView offer = (TextView) activity.findViewById(R.id.speed_ad_install_btn);
        assertEquals(app.getString(R.string.add_speed_shortcut), offer.getText().toString());

        offer.performClick();

        Intent shortcut = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        Intent target = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(SpeedUpActivity.class.getName(), target.getComponent().getClassName());
        assertEquals(1, target.getIntExtra("key_from", 0));
        assertTrue(activity.isFinishing());
    }

    /** an app whose main activity has the given category */
    private void addActivity(String pkg, String category) {
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = pkg;
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(category), info);
    }

    @Test
    public void withFewProcessesListedTheCleanerStopsLauncherAppsButNotTheHomeScreen() {
        addActivity("com.example.game", Intent.CATEGORY_LAUNCHER);
        addActivity("com.example.home", Intent.CATEGORY_HOME);

        ProcessCleaner.getInstance(app).killBackgroundProcesses(app);

        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        assertEquals("com.example.game", shadowOf(am).getBackgroundPackage());
    }
}
