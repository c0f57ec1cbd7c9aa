package com.ralnevo.privateme.business.rules;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.ralnevo.privateme.business.AppModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RuleManagerTest {

    private static AppModel app(String pkg) {
        PackageInfo pi = new PackageInfo();
        pi.packageName = pkg;
        pi.applicationInfo = new ApplicationInfo();
        pi.applicationInfo.packageName = pkg;
        return new AppModel(pi);
    }

    @Test
    public void rulesOfResXmlDecideWhichAppsNeedAReplacement() {
        // a rule without filters applies on every device
        assertTrue(RuleManager.needsReplacement(app("com.google.android.apps.walletnfcrel")));
        assertNull(RuleManager.getReplacement("com.google.android.apps.walletnfcrel"));
        // a rule filtered to old Android versions does not apply on this one (SDK 35)
        assertFalse(RuleManager.needsReplacement(app("com.facebook.katana")));
        assertFalse(RuleManager.needsReplacement(app("com.example.mail")));
        assertFalse(RuleManager.needsReplacement(null));

        Replacement replacement = RuleManager.getReplacement("com.facebook.katana");
        assertEquals("com.facebook.lite", replacement.getPkg());
        assertEquals("Facebook Lite", replacement.getName());
    }

    @Test
    public void filterMatchesItsVersionsManufacturersAndModels() {
        AppRule rule = new AppRule();
        rule.addFilter(new String[]{"35"}, new String[]{" Sony "}, null);
        ShadowBuild.setManufacturer("SONY");
        assertTrue(rule.matches(null));
        ShadowBuild.setManufacturer("Google");
        assertFalse(rule.matches(null));
    }
}
