package com.ralnevo.privateme.client.local;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.ralnevo.privateme.client.ClientManager;
import com.ralnevo.privateme.client.ClientManagerTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LocalPackageManagerTest {
    private final List<Intent> launchReports = new ArrayList<>();
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        app.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                launchReports.add(intent);
            }
        }, new IntentFilter("com.ralnevo.cloneit.LAUNCH_HIDE_APP"));
    }

    @Test
    public void launchStartsTheClonedAppAndReportsSuccess() throws Exception {
        ComponentName main = new ComponentName("com.example.mail", "com.example.mail.Main");
        String apk = ClientManagerTest.installSystemApp(main.getPackageName());
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
        ClientManager.getInstance().installPackage(apk, 36);

        Intent intent = ClientManager.getInstance().getLaunchIntent(main.getPackageName(), 0);
        LocalPackageManager.getInstance().launch(intent, 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(main, shadowOf(app).getNextStartedActivity().getComponent());
        assertEquals(1, launchReports.size());
        assertEquals("launch_app_suc", launchReports.get(0).getStringExtra("launch_extra"));
        assertEquals(main.getPackageName(), launchReports.get(0).getStringExtra("package_name"));
        assertEquals(1, LocalPrefs.getInstance().getInt("key_launch_app_success_record"));
    }

    @Test
    public void launchThatCannotStartReportsFailure() {
        shadowOf(app).checkActivities(true);
        Intent intent = new Intent(Intent.ACTION_MAIN)
                .setComponent(new ComponentName("com.example.gone", "com.example.gone.Main"));

        LocalPackageManager.getInstance().launch(intent, 0);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, launchReports.size());
        assertEquals("launch_app_fail", launchReports.get(0).getStringExtra("launch_extra"));
    }
}
