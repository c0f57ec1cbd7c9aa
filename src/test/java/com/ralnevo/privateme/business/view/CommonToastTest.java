package com.ralnevo.privateme.business.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.ralnevo.cloneit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CommonToastTest {

    private static TextView shown() {
        ShadowWindowManagerImpl windows = Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE));
        List<View> views = windows.getViews();
        return views.isEmpty() ? null : (TextView) views.get(0).findViewById(R.id.msgTextView);
    }

    @Test
    public void toastsShowOneAfterTheOtherAndTheLinkDismisses() throws Exception {
        // the toasts' handler runs on the main thread, wherever it is made
        final Handler[] made = new Handler[1];
        Thread worker = new Thread(() -> made[0] = new ToastHandler());
        worker.start();
        worker.join();
        assertEquals(Looper.getMainLooper(), made[0].getLooper());

        final boolean[] dismissed = new boolean[1];
        CommonToast.showText("Mail is hidden");
        CommonToast.showClickableText("Mail is ready. ", "Open", () -> dismissed[0] = true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Mail is hidden", shown().getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        TextView message = shown();
        assertEquals("Mail is ready. Open", message.getText().toString());
        ClickableSpan[] links = ((Spanned) message.getText()).getSpans(0, message.length(), ClickableSpan.class);
        links[0].onClick(message);
        assertTrue(dismissed[0]);
        assertNull(shown());
    }
}
