package com.ralnevo.privateme.business.settings.notification;

import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralnevo.cloneit.R;
import com.ralnevo.privateme.client.local.LocalAppStateManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.ralnevo.privateme.business.settings.process.ProcessJobsTest.cloneApp;
import static com.ralnevo.privateme.business.settings.process.ProcessJobsTest.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationJobsTest {

    @Test
    public void notificationManagerHidesOrCoversACloneNotifications() throws Exception {
        cloneApp("com.example.mail");
        LocalAppStateManager states = LocalAppStateManager.getInstance();
        states.setCoverConfigured(false, 0);
        NotificationSettingActivity activity = Robolectric.buildActivity(NotificationSettingActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.notification_mgr_rv);
        waitForRows(list, 1);
        TextView status = (TextView) list.getChildAt(0).findViewById(R.id.noti_display_tv);
        assertEquals(activity.getString(R.string.notification_show), status.getText().toString());

        status.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.noti_pop_hide).performClick();
        assertFalse(popup.isShowing());
        assertFalse(states.isNotificationShown("com.example.mail", 0));
        assertEquals(activity.getString(R.string.notification_hide), status.getText().toString());

        status.performClick();
        popup.getContentView().findViewById(R.id.noti_pop_cover).performClick();
        assertTrue(states.isCoverEnabled("com.example.mail", 0));
        assertEquals(activity.getString(R.string.cover_notification), status.getText().toString());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CoverSettingActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void coverSettingsSaveThePickedIconAndMessage() throws Exception {
        CoverSettingActivity activity = Robolectric.buildActivity(CoverSettingActivity.class).setup().get();
        activity.findViewById(R.id.cover_setting_icon_layout).performClick();
        // the icons are loaded in the background and handed to the list on the main thread
        Thread.sleep(500);
        assertEquals(0, activity.iconAdapter.getItemCount());
        RecyclerView icons = (RecyclerView) activity.findViewById(R.id.cover_sel_icon_list);
        // the app's own icon and the icons of assets/cover
        waitForRows(icons, 1 + activity.getAssets().list("cover").length);
        icons.getChildAt(1).performClick();
        activity.findViewById(R.id.cover_setting_msg_check_layout).performClick();
        assertEquals(activity.getString(R.string.cover_message_sys_done),
                ((EditText) activity.findViewById(R.id.cover_setting_msg_self)).getText().toString());

        activity.findViewById(R.id.cover_setting_confirm).performClick();
        LocalAppStateManager states = LocalAppStateManager.getInstance();
        assertEquals(activity.getAssets().list("cover")[0], states.getCoverIcon(null, 0));
        assertEquals(activity.getString(R.string.cover_message_sys_done), states.getCoverMessage(null, 0));
        assertTrue(states.isCoverConfigured(0));
        assertTrue(activity.isFinishing());
    }
}
