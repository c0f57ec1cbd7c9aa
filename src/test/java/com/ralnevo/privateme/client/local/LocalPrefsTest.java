package com.ralnevo.privateme.client.local;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LocalPrefsTest {

    @Test
    public void missingValuesReadAsFalseZeroOrNullAndStoredOnesAreKept() {
        LocalPrefs prefs = LocalPrefs.getInstance();
        assertFalse(prefs.getBoolean("have_created_recommed"));
        assertEquals(0, prefs.getInt("key_launch_app_success_record"));
        assertEquals(0L, prefs.getLong("update_last_check_time"));
        assertNull(prefs.getString("key_launch_app_crash_record"));

        prefs.putBoolean("have_created_recommed", true);
        prefs.putInt("key_launch_app_success_record", 3);
        assertTrue(LocalPrefs.get().getBoolean("have_created_recommed"));
        assertEquals(3, LocalPrefs.get().getInt("key_launch_app_success_record"));
    }
}
