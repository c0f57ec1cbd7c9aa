package com.ralnevo.privateme.business.pstep;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.helper.utils.Logger;

/**
 * The floating ball: a window of its own that can be dragged, snaps to the nearer screen edge when
 * let go and dims after a while without use. Built by {@link FloatingActionButtonBuilder}.
 */
public class FloatingActionButton extends FrameLayout {
    static final String TAG = FloatingActionButton.class.getSimpleName();

    static final int MSG_DIM = 1001;
    private static final long DIM_DELAY = 3000L;
    private static final float DIM_ALPHA = 0.5f;
    static final int SIDE_LEFT = 0;
    private static final int SIDE_RIGHT = 1;

    SideChangeListener sideChangeListener;
    boolean onLeftSide = true;

    private final WindowManager windowManager;
    private final DimHandler dimHandler;
    private final DragGestureListener dragListener;
    private final GestureDetector gestureDetector;
    private KeyEventListener keyEventListener;
    private boolean movable = true;

    FloatingActionButton(Context context) {
        super(context);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        dimHandler = new DimHandler(this, Looper.getMainLooper());
        dragListener = new DragGestureListener(this);
        gestureDetector = new GestureDetector(context, dragListener);
    }

    /** shows the ball in its own window */
    final void attach(WindowManager.LayoutParams params) {
        windowManager.addView(this, params);
    }

    public void detach() {
        unscheduleToDim();
        windowManager.removeView(this);
    }

    public void updateParamsAndLayout(WindowManager.LayoutParams params) {
        windowManager.updateViewLayout(this, params);
    }

    public void setMovable(boolean movable) {
        this.movable = movable;
    }

    public boolean isMovable() {
        return movable;
    }

    public void setSideChangeListener(SideChangeListener listener) {
        sideChangeListener = listener;
    }

    public void setKeyEventListener(KeyEventListener listener) {
        keyEventListener = listener;
    }

    public void scheduleToDim() {
        dimHandler.removeMessages(MSG_DIM);
        dimHandler.sendEmptyMessageDelayed(MSG_DIM, DIM_DELAY);
    }

    public void unscheduleToDim() {
        dimHandler.removeMessages(MSG_DIM);
    }

    public void switchToDim() {
        setAlpha(DIM_ALPHA);
    }

    public void switchToNormal() {
        setAlpha(1.0f);
    }

    // taps reach performClick() through DragGestureListener
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && dragListener.moved) {
            dragListener.moved = false;
            scrollToEdgeSmoothly();
        }
        return true;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (keyEventListener != null && keyEventListener.onKeyEvent(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private void scrollToEdgeSmoothly() {
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) getLayoutParams();
        int side = params.x + params.width / 2 < PrivateApp.screenWidth / 2 ? SIDE_LEFT : SIDE_RIGHT;
        int edgeX = side == SIDE_LEFT ? 0 : PrivateApp.screenWidth - params.width;
        Logger.debug(TAG, "scrollToEdgeSmoothly, from x: %d to x: %d", params.x, edgeX);
        ValueAnimator animator = ValueAnimator.ofInt(params.x, edgeX);
        animator.addUpdateListener(new LayoutXUpdateListener(this, params));
        animator.addListener(new SideSnapAnimatorListener(this, params, side));
        animator.setDuration(200);
        animator.start();
    }
}
