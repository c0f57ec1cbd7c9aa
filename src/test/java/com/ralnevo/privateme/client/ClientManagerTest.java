package com.ralnevo.privateme.client;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ralnevo.privateme.helper.proto.AppSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ClientManagerTest {

    /** Installs a package in the system and returns the APK path the app hands to the engine. */
    public static String installSystemApp(String pkg) throws PackageManager.NameNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = pkg;
        pi.applicationInfo.sourceDir = "/data/app/" + pkg + "/base.apk";
        pi.applicationInfo.publicSourceDir = pi.applicationInfo.sourceDir;
        shadowOf(app.getPackageManager()).installPackage(pi);
        return app.getPackageManager().getApplicationInfo(pkg, 0).publicSourceDir;
    }

    private static List<String> packages(List<AppSetting> settings) {
        List<String> pkgs = new ArrayList<>();
        for (AppSetting s : settings) {
            pkgs.add(s.packageName);
        }
        return pkgs;
    }

    @Test
    public void cloneListIsKeptAcrossRestartsInItsStoredOrder() throws Exception {
        ClientManager cm = new ClientManager(RuntimeEnvironment.getApplication());
        String mailApk = installSystemApp("com.example.mail");
        assertTrue(cm.installPackage(mailApk, 36).isSuccess());
        assertTrue(cm.installPackage(installSystemApp("com.example.chat"), 64).isSuccess());
        assertFalse(cm.installPackage("/data/app/none.apk", 36).isSuccess());

        // the user drags chat in front of mail (HomeFragment.onCancelDrag ranks them counting down)
        AppSetting chat = new AppSetting();
        chat.packageName = "com.example.chat";
        chat.time = 10000;
        AppSetting mail = new AppSetting();
        mail.packageName = "com.example.mail";
        mail.time = 9999;
        cm.updateAppSettings(Arrays.asList(chat, mail));

        ClientManager restarted = new ClientManager(RuntimeEnvironment.getApplication());
        List<AppSetting> settings = restarted.getAllAppSettings();
        assertEquals(Arrays.asList("com.example.chat", "com.example.mail"), packages(settings));
        assertTrue(settings.get(0).timestamp < settings.get(1).timestamp);
        AppSetting kept = restarted.getAppSetting("com.example.mail");
        assertEquals(mailApk, kept.apkPath);
        assertTrue(kept.dependSystem);
        assertTrue(restarted.getAppSetting("com.example.chat").suggested);
        // the caller may sort and remove from the list it gets
        settings.clear();
        assertEquals(2, restarted.getAllAppSettings().size());
    }

    @Test
    public void uninstallRemovesTheClone() throws Exception {
        ClientManager cm = new ClientManager(RuntimeEnvironment.getApplication());
        cm.installPackage(installSystemApp("com.example.mail"), 36);
        assertTrue(cm.isAppInstalled("com.example.mail"));

        cm.uninstallApp("com.example.mail");

        ClientManager restarted = new ClientManager(RuntimeEnvironment.getApplication());
        assertFalse(restarted.isAppInstalled("com.example.mail"));
        assertNull(restarted.getAppSetting("com.example.mail"));
        assertNull(restarted.getLaunchIntent("com.example.mail", 0));
        assertTrue(restarted.getAllAppSettings().isEmpty());
    }
}
