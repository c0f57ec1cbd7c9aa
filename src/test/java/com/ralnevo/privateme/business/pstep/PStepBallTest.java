package com.ralnevo.privateme.business.pstep;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.ralnevo.cloneit.R;
import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.business.AppModel;
import com.ralnevo.privateme.client.ClientManager;
import com.ralnevo.privateme.client.local.LocalPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The floating ball from its settings screen: turning it on and off, dragging it, and its touch menu.
 */
@RunWith(RobolectricTestRunner.class)
public class PStepBallTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // the ball's binder lives as long as the process: start each test with a fresh one
        PStepProvider.impl = null;
        Field service = PStepClient.class.getDeclaredField("service");
        service.setAccessible(true);
        service.set(PStepClient.getInstance(), null);
    }

    private static void run(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** turns the ball on from its settings screen, as the user does */
    private FloatingActionButton turnBallOn() {
        ShadowSettings.setCanDrawOverlays(true);
        LocalPrefs.getInstance().putBoolean("pstep_closed", true);
        PStepSettingActivity settings = Robolectric.buildActivity(PStepSettingActivity.class).setup().get();
        assertFalse(settings.pstepCheckBox.isChecked());
        settings.pstepCheckBox.performClick();
        run(100);
        return PStepProvider.impl.touchAction;
    }

    private static void touch(View view, int action, long downTime, long time, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, time, action, x, y, 0));
    }

    @Test
    public void settingsToggleShowsAndRemovesTheBallAndKeepsTheOffState() {
        FloatingActionButton ball = turnBallOn();

        assertNotNull(ball);
        assertTrue(ball.isAttachedToWindow());
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) ball.getLayoutParams();
        assertEquals(0, lp.x);
        assertEquals(500, lp.y);
        assertFalse(PStepClient.getInstance().isClosed());

        PStepSettingActivity settings = Robolectric.buildActivity(PStepSettingActivity.class).setup().get();
        assertTrue(settings.pstepCheckBox.isChecked());
        settings.pstepCheckBox.performClick();
        run(100);

        assertFalse(ball.isAttachedToWindow());
        assertNull(PStepProvider.impl.touchAction);
        assertTrue(PStepClient.getInstance().isClosed());
        assertFalse(Robolectric.buildActivity(PStepSettingActivity.class).setup().get().pstepCheckBox.isChecked());
    }

    @Test
    public void withoutOverlayPermissionTheToggleSendsToSettingsAndShowsTheTip() {
        ShadowSettings.setCanDrawOverlays(false);
        ActivityController<PStepSettingActivity> screen = Robolectric.buildActivity(PStepSettingActivity.class).setup();
        PStepSettingActivity settings = screen.get();

        settings.pstepCheckBox.performClick();

        assertFalse(settings.pstepCheckBox.isChecked());
        assertTrue(settings.waitingForSettings);
        assertEquals("com.miui.securitycenter",
                shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        run(600);
        assertEquals(FloatingWindowTipActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(PStepProvider.impl);

        // granted in the system screen: back in the settings, the ball comes on
        ShadowSettings.setCanDrawOverlays(true);
        screen.pause().resume();
        run(100);
        assertTrue(settings.pstepCheckBox.isChecked());
        assertTrue(PStepProvider.impl.touchAction.isAttachedToWindow());
    }

    @Test
    public void withTheBallServiceUnavailableTheToggleStillSavesTheChoice() {
        ShadowContentResolver.registerProviderInternal("com.ralnevo.cloneit.pstep", new PStepProvider() {
            @Override
            public Bundle call(String method, String arg, Bundle extras) {
                return null;
            }
        });
        ShadowSettings.setCanDrawOverlays(true);
        LocalPrefs.getInstance().putBoolean("pstep_closed", true);
        PStepSettingActivity settings = Robolectric.buildActivity(PStepSettingActivity.class).setup().get();

        settings.pstepCheckBox.performClick();
        assertFalse(PStepClient.getInstance().isClosed());
        settings.pstepCheckBox.performClick();
        assertTrue(PStepClient.getInstance().isClosed());
        PStepClient.getInstance().hide();
        PStepClient.getInstance().notifyComponentStop(new ComponentName(app, SpeedUpActivity.class), 1);
        assertNull(PStepProvider.impl);
    }

    @Test
    public void binderCallFromAnotherThreadBuildsTheBallOnTheMainThread() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        Thread binderThread = new Thread(new Runnable() {
            @Override
            public void run() {
                PStepClient.getInstance().attach();
            }
        });
        binderThread.start();
        binderThread.join();

        assertNull(PStepProvider.impl.touchAction);
        run(100);
        assertTrue(PStepProvider.impl.touchAction.isAttachedToWindow());
    }

    @Test
    public void draggedBallSnapsToTheNearerEdgeAndDims() {
        FloatingActionButton ball = turnBallOn();
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) ball.getLayoutParams();

        long t = SystemClock.uptimeMillis();
        touch(ball, MotionEvent.ACTION_DOWN, t, t, 10, 510);
        touch(ball, MotionEvent.ACTION_MOVE, t, t + 50, 100, 560);
        touch(ball, MotionEvent.ACTION_MOVE, t, t + 100, 250, 610);
        touch(ball, MotionEvent.ACTION_UP, t, t + 150, 250, 610);
        run(500);

        assertEquals(PrivateApp.screenWidth - lp.width, lp.x);
        assertEquals(600, lp.y);
        assertFalse(ball.onLeftSide);
        assertEquals(270, PStepProvider.impl.touchMenu.getAngles().x);
        assertEquals(1.0f, ball.getAlpha(), 0.01f);
        run(3000);
        assertEquals(0.5f, ball.getAlpha(), 0.01f);
    }

    @Test
    public void turningTheBallOffWhileItMovesAsideForTheMenuEndsQuietly() {
        FloatingActionButton ball = turnBallOn();
        PStepSettingActivity settings = Robolectric.buildActivity(PStepSettingActivity.class).setup().get();
        ball.performClick();
        settings.pstepCheckBox.performClick();

        run(1000);

        assertFalse(ball.isAttachedToWindow());
        assertNull(PStepProvider.impl.touchMenu);
    }

    @Test
    public void menuOfABallWithDefaultParamsOpensAroundTheBallInTheBottomRightCorner() {
        FloatingActionButton ball = new FloatingActionButtonBuilder(app).setSystemOverlay(true).build();
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) ball.getLayoutParams();
        assertEquals(Gravity.BOTTOM | Gravity.RIGHT, lp.gravity);
        lp.x = 20;
        lp.y = 30;
        FloatingActionMenu menu = new RadialMenuBuilder(app, true).setAnchor(ball).build();

        assertEquals(PrivateApp.screenWidth - 20 - ball.getWidth() / 2, menu.getCenter().x);
        assertEquals(PrivateApp.screenHeight - 30 - ball.getHeight() / 2, menu.getCenter().y);
    }

    @Test
    public void tapOpensTheMenuWithTheClonesAndBoostItemOpensTheBoostScreen() throws Exception {
        PackageInfo clone = new PackageInfo();
        clone.packageName = "com.example.mail";
        clone.applicationInfo = new ApplicationInfo();
        clone.applicationInfo.packageName = clone.packageName;
        clone.applicationInfo.sourceDir = File.createTempFile("mail", ".apk").getPath();
        clone.applicationInfo.publicSourceDir = clone.applicationInfo.sourceDir;
        shadowOf(app.getPackageManager()).installPackage(clone);
        ClientManager.getInstance().installPackage(clone.applicationInfo.sourceDir, 36);
        FloatingActionButton ball = turnBallOn();

        long t = SystemClock.uptimeMillis();
        touch(ball, MotionEvent.ACTION_DOWN, t, t, 10, 510);
        touch(ball, MotionEvent.ACTION_UP, t, t + 50, 10, 510);
        run(1000);

        FloatingActionMenu menu = PStepProvider.impl.touchMenu;
        assertTrue(menu.isOpen());
        FrameLayout items = menu.getOverlayContainer();
        assertTrue(items.isAttachedToWindow());
        assertEquals(3, items.getChildCount());
        assertEquals("com.example.mail", ((AppModel) items.getChildAt(0).getTag()).packageName);
        View boost = items.getChildAt(1);
        assertEquals(R.mipmap.ic_step_speedup, boost.getTag());

        boost.performClick();
        run(100);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SpeedUpActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(2, started.getIntExtra("key_from", 0));
        assertFalse(menu.isShowing());
        assertEquals(0, ((WindowManager.LayoutParams) ball.getLayoutParams()).x);
        assertEquals(1.0f, ball.getAlpha(), 0.01f);
    }

    @Test
    public void backKeyClosesTheOpenMenuAndBringsTheBallBack() {
        FloatingActionButton ball = turnBallOn();
        ball.performClick();
        run(1000);
        FloatingActionMenu menu = PStepProvider.impl.touchMenu;
        assertTrue(menu.isOpen());

        ball.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        run(1000);

        assertFalse(menu.isShowing());
        assertFalse(menu.getOverlayContainer().isAttachedToWindow());
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) ball.getLayoutParams();
        assertEquals(0, lp.x);
        assertEquals(500, lp.y);
        assertEquals(1.0f, ball.getAlpha(), 0.01f);
        assertTrue(ball.isMovable());
    }
}
