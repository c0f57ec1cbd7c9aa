/*
 * Displays one custom view as a full-width TYPE_TOAST window through the application's
 * WindowManager, with no queue. show() posts showRunnable, cancels a pending hideRunnable and
 * schedules a new hide after duration milliseconds. hide() posts hideRunnable to run right away.
 * showView attaches contentView with the stored gravity and offsets, and hideView detaches it and
 * clears showing.
 */
package com.ralnevo.privateme.business.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

/**
 * 悬浮toast窗口
 */
public class WindowToast {
    private final Handler handler;

    private int duration;
    private int offsetX;
    private int offsetY;
    private float horizontalMargin;
    private float verticalMargin;
    private int gravity;
    private boolean showing;
    private final WindowManager.LayoutParams params;

    private final Runnable showRunnable;

    private final Runnable hideRunnable;

    private WindowManager windowManager;

    private View contentView;
    private View toastView;

    public WindowToast(Context context) {
        // Bound to the constructing thread's looper, so the runnables run on that thread; a thread
        // without a Looper makes this constructor throw.
        handler = new Handler();
        // Default of 3000 ms; zero or less means show() schedules no hide.
        duration = 3000;
        gravity = Gravity.CENTER;
        showing = false;
        params = new WindowManager.LayoutParams();
        showRunnable = new WindowShowRunnable(this);
        hideRunnable = new WindowHideRunnable(this);
        initParams(context);
    }

    public void setView(View view) {
        this.contentView = view;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setGravity(int gravity, int xOffset, int yOffset) {
        this.gravity = gravity;
        this.offsetX = xOffset;
        this.offsetY = yOffset;
    }

    public void show() {
        handler.post(showRunnable);
        // Cancelling first makes a second show() restart the countdown instead of leaving the
        // earlier hide pending.
        handler.removeCallbacks(hideRunnable);
        if (duration > 0) {
            handler.postDelayed(hideRunnable, duration);
        }
    }

    public void hide() {
        // A delayed hide already scheduled by show() is not cancelled and still runs later.
        handler.post(hideRunnable);
    }

    private void initParams(Context context) {
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.format = PixelFormat.TRANSLUCENT;
        params.type = WindowManager.LayoutParams.TYPE_TOAST;
        params.setTitle("Toast");

        Context appCtx = context.getApplicationContext();
        windowManager = (WindowManager) appCtx.getSystemService(Context.WINDOW_SERVICE);
    }

    public void setFullWidth() {
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
    }

    public void setAnimation(int animationId) {
        params.windowAnimations = animationId;
    }

    final void showView() {
        // If the same view is already attached, there is nothing to do; otherwise any earlier view
        // of this toast is removed first.
        if (toastView != contentView) {
            hideView();

            toastView = contentView;

            params.gravity = gravity;
            if ((gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.FILL_HORIZONTAL) {
                params.horizontalWeight = 1.0f;
            }
            if ((gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.FILL_VERTICAL) {
                params.verticalWeight = 1.0f;
            }
            params.x = offsetX;
            params.y = offsetY;
            params.verticalMargin = verticalMargin;
            params.horizontalMargin = horizontalMargin;

            // A view that already has a parent cannot be added again, so it is detached first.
            if (toastView.getParent() != null) {
                windowManager.removeView(toastView);
            }

            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            windowManager.addView(toastView, params);
            showing = true;
        }
    }

    final void hideView() {
        if (toastView != null) {
            // showing is cleared only when a view was really attached; toastView is reset either
            // way, so the next showView adds contentView again.
            if (toastView.getParent() != null) {
                windowManager.removeView(toastView);
                showing = false;
            }
            toastView = null;
        }
    }
}
