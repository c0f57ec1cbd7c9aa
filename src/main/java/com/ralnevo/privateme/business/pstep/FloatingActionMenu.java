package com.ralnevo.privateme.business.pstep;

import android.content.Context;
import android.graphics.Point;
import android.hardware.SensorManager;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.ralnevo.cloneit.R;
import com.ralnevo.privateme.PrivateApp;

import java.util.ArrayList;
import java.util.List;

/**
 * The radial touch menu of the floating ball: its items open on an arc around the ball, in a window
 * (the overlay container) just large enough to hold them. Built by {@link RadialMenuBuilder}; the ball's
 * own click listener opens and closes it.
 */
public class FloatingActionMenu {
    private final Context context;
    private final FloatingActionButton menuButton;
    private int startAngle;
    private int endAngle;
    private int radius;
    private final int margin;
    private List<MenuItem> menuItems = new ArrayList<>();
    private final MenuAnimationHandler animationHandler;
    private final RadialMenuListener listener;
    private final boolean systemOverlay;
    private final FrameLayout overlayContainer;
    private final OrientationChangeListener orientationListener;
    private boolean open;

    FloatingActionMenu(Context context, FloatingActionButton menuButton, int startAngle, int endAngle,
            int radius, int margin, MenuAnimationHandler animationHandler, RadialMenuListener listener,
            boolean systemOverlay) {
        this.context = context;
        this.menuButton = menuButton;
        this.startAngle = startAngle;
        this.endAngle = endAngle;
        this.radius = radius;
        this.margin = margin;
        this.animationHandler = animationHandler;
        this.listener = listener;
        this.systemOverlay = systemOverlay;
        animationHandler.setMenu(this);
        overlayContainer = new FrameLayout(context);
        orientationListener = new OrientationChangeListener(this, context, SensorManager.SENSOR_DELAY_UI);
    }

    public boolean isOpen() {
        return open;
    }

    /** an open or close animation is running */
    public boolean isAnimating() {
        return animationHandler.isAnimating();
    }

    /** the items are on the screen (open, or closing) */
    public boolean isShowing() {
        return open || overlayContainer.getParent() != null;
    }

    /** opens the menu around the ball */
    public void show(boolean animated) {
        if (animated && isAnimating()) {
            return;
        }
        Point center = calculateItemPositions();
        attachOverlayContainer();
        WindowManager.LayoutParams overlayParams = (WindowManager.LayoutParams) overlayContainer.getLayoutParams();
        for (MenuItem item : menuItems) {
            // each item gets its own params: the animations move their margins one by one
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(item.width, item.height,
                    Gravity.TOP | Gravity.LEFT);
            if (animated) {
                params.setMargins(center.x - overlayParams.x - item.width / 2,
                        center.y - overlayParams.y - item.height / 2, 0, 0);
            } else {
                params.setMargins(item.x - overlayParams.x, item.y - overlayParams.y, 0, 0);
            }
            overlayContainer.addView(item.view, params);
        }
        if (animated) {
            animationHandler.animateOpen(center);
        }
        open = true;
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        }
        if (listener != null) {
            listener.onMenuOpened(this);
        }
    }

    /**
     * closes the menu; the listener hears of it when the ball is back (see {@link #onMenuButtonRestored()})
     */
    public void closeMenu(boolean animated) {
        if (animated && isAnimating()) {
            return;
        }
        open = false;
        orientationListener.disable();
        if (animated) {
            animationHandler.animateClose(getActionViewCenter());
        } else {
            removeItems();
            menuButton.setAlpha(1.0f);
            menuButton.setBackgroundResource(R.mipmap.ic_pstep);
            if (listener != null) {
                listener.onMenuClosed(this, false);
            }
        }
    }

    /** closes the menu on the Back key */
    public void dismiss(boolean animated) {
        closeMenu(animated);
    }

    public void toggle(boolean animated) {
        if (open) {
            closeMenu(animated);
        } else {
            show(animated);
        }
    }

    /** takes the items off the screen at once, without telling the listener */
    public void hide(boolean animated) {
        open = false;
        orientationListener.disable();
        removeItems();
        menuButton.setAlpha(1.0f);
        menuButton.setBackgroundResource(R.mipmap.ic_pstep);
    }

    /** the ball shows its own icon again after the close animation */
    public void onMenuButtonRestored() {
        if (listener != null) {
            listener.onMenuClosed(this, true);
        }
    }

    private void removeItems() {
        for (MenuItem item : menuItems) {
            removeViewFromCurrentContainer(item.view);
        }
        detachOverlayContainer();
    }

    public void setAngles(int startAngle, int endAngle) {
        this.startAngle = startAngle;
        this.endAngle = endAngle;
    }

    /** x = start angle, y = end angle (a copy) */
    public Point getAngles() {
        return new Point(startAngle, endAngle);
    }

    public Point getCenter() {
        return getActionViewCenter();
    }

    public int getRadius() {
        return radius;
    }

    public void setItemRadius(int radius) {
        this.radius = radius;
    }

    public void setMenuItems(List<MenuItem> items) {
        menuItems = items;
    }

    List<MenuItem> getMenuItems() {
        return menuItems;
    }

    public WindowManager getWindowManager() {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public View getMenuButton() {
        return menuButton;
    }

    public boolean isSystemOverlay() {
        return systemOverlay;
    }

    public FrameLayout getOverlayContainer() {
        return overlayContainer;
    }

    /** the ball's center on the screen */
    public Point getActionViewCenter() {
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) menuButton.getLayoutParams();
        // a wrap-content ball has its laid-out size; a right or bottom gravity counts x, y from that edge
        int width = params.width > 0 ? params.width : menuButton.getWidth();
        int height = params.height > 0 ? params.height : menuButton.getHeight();
        int x = (params.gravity & Gravity.RIGHT) == Gravity.RIGHT ? PrivateApp.screenWidth - params.x - width : params.x;
        int y = (params.gravity & Gravity.BOTTOM) == Gravity.BOTTOM ? PrivateApp.screenHeight - params.y - height : params.y;
        return new Point(x + width / 2, y + height / 2);
    }

    public void removeViewFromCurrentContainer(View view) {
        overlayContainer.removeView(view);
    }

    public void detachOverlayContainer() {
        if (overlayContainer.getParent() != null) {
            getWindowManager().removeView(overlayContainer);
        }
    }

    /** sets x, y of each item: evenly spread on the arc from the start angle to the end angle */
    private Point calculateItemPositions() {
        Point center = getActionViewCenter();
        int count = menuItems.size();
        int divisor = Math.abs(endAngle - startAngle) >= 360 || count <= 1 ? count : count - 1;
        for (int i = 0; i < count; i++) {
            MenuItem item = menuItems.get(i);
            double angle = Math.toRadians(startAngle + (endAngle - startAngle) * (double) i / divisor);
            item.x = (int) (center.x + radius * Math.cos(angle)) - item.width / 2;
            item.y = (int) (center.y + radius * Math.sin(angle)) - item.height / 2;
        }
        return center;
    }

    /** the container window covers the items, plus the margin; the ball is put back on top of it */
    private void attachOverlayContainer() {
        WindowManager.LayoutParams params = FloatingActionButtonBuilder.createSystemWindowParams(context);
        int left = Integer.MAX_VALUE;
        int top = Integer.MAX_VALUE;
        int right = Integer.MIN_VALUE;
        int bottom = Integer.MIN_VALUE;
        for (MenuItem item : menuItems) {
            left = Math.min(left, item.x);
            top = Math.min(top, item.y);
            right = Math.max(right, item.x + item.width);
            bottom = Math.max(bottom, item.y + item.height);
        }
        params.x = left - margin;
        params.y = top - margin;
        params.width = right - left + 2 * margin;
        params.height = bottom - top + 2 * margin;
        overlayContainer.setLayoutParams(params);
        if (overlayContainer.getParent() == null) {
            getWindowManager().addView(overlayContainer, params);
            WindowManager.LayoutParams buttonParams = (WindowManager.LayoutParams) menuButton.getLayoutParams();
            getWindowManager().removeView(menuButton);
            getWindowManager().addView(menuButton, buttonParams);
        } else {
            getWindowManager().updateViewLayout(overlayContainer, params);
        }
    }
}
