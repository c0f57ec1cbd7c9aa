/*
 * Drives a floating edge button and the radial menu it opens, and serves as the Binder stub that
 * remote callers use to attach, show, hide, dim or light that button. Each remote call is handed
 * to a small Runnable class that runs on the main thread. Lifecycle callbacks record this
 * package's started and resumed components with their pids, under this object's monitor, and prune
 * entries whose process has gone. On resume they decide whether to show or hide the button. A
 * click on the button rebuilds the menu items when the app list has changed, then shifts the
 * button window inward and away from the screen edges before opening. Closing undoes that shift
 * through the shared touchTransX and touchTransY fields.
 */
package com.ralnevo.privateme.business.pstep;

import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Looper;
import android.os.RemoteException;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralnevo.cloneit.R;
import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.business.AppModel;
import com.ralnevo.privateme.business.TaskExecutor;
import com.ralnevo.privateme.business.home.AppColorUtils;
import com.ralnevo.privateme.business.home.AppLaunchOverlay;
import com.ralnevo.privateme.business.home.HomeAdapter;
import com.ralnevo.privateme.business.home.HomeTabActivity;
import com.ralnevo.privateme.business.util.AppUtil;
import com.ralnevo.privateme.business.util.DisplayUtils;
import com.ralnevo.privateme.client.ClientController;
import com.ralnevo.privateme.client.local.LocalPackageManager;
import com.ralnevo.privateme.helper.proto.AppSetting;
import android.util.SparseArray;
import com.ralnevo.privateme.helper.utils.Logger;
import android.support.v4.util.ArrayMap;
import com.ralnevo.privateme.sdk.Analytics;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/*package*/
class PrivateStepImpl extends PStepInterface.Stub implements
        SideChangeListener, View.OnClickListener, RadialMenuListener, KeyEventListener {
    static final String TAG = PrivateStepImpl.class.getSimpleName();

    /**
     * Possible menu item counts, used in initTouchMenuIfNeed to pick the matching item radius.
     */
    private static final int R_3 = 3;
    private static final int R_4 = 4;
    private static final int R_5 = 5;
    private static final int R_6 = 6;
    /**
     * Caps how many apps getStepApps takes from the settings list. It is also the count requested
     * from the top-apps fallback.
     */
    private static final int MAX_RECENT = 4;
    /**
     * Start angles of the menu arc for a button on the left or right edge. onSideChange pairs
     * either one with an end angle of 90.
     */
    private static final int ANGLE_LEFT_INIT = -90;
    private static final int ANGLE_RIGHT_INIT = 270;
    /**
     * Pressed-state fill for the oval behind app icons: black with a low alpha.
     */
    private static final int COLOR_PRESSED = Color.parseColor("#33000000");
    /**
     * Maps each resumed component of this package to its pid. It is read and written only while
     * holding this object's monitor, through the synchronized callbacks and the block in onClick.
     */
    private Map<ComponentName, Integer> mResumedList = new ArrayMap<ComponentName, Integer>();
    /**
     * Maps each started component of this package to its pid. It is pruned against running
     * processes in the same way as mResumedList.
     */
    private Map<ComponentName, Integer> mStartedList = new ArrayMap<ComponentName, Integer>();
    /**
     * attach() does nothing while this is non-null. Most handlers dereference it without a check.
     */
    FloatingActionButton touchAction;
    FloatingActionMenu touchMenu;
    boolean touchActionOnLeftSide;
    /**
     * Offsets applied to the button window while the menu is open. onMenuClosed subtracts
     * touchTransY to undo the vertical shift, then sets both back to zero.
     */
    float touchTransX, touchTransY;
    /**
     * Inflated sub-action views keyed by menu position, so a rebuild reuses the view already at
     * that index. Both getSubActionView overloads share these keys.
     */
    private SparseArray<View> cachedViews = new SparseArray<View>();
    /**
     * The apps the current menu items were built from. It starts empty, so the first isDataDirty
     * check always reports a change.
     */
    List<AppModel> lastModelList = new ArrayList<AppModel>();
    BroadcastReceiver changeReceiver = new ActivityChangeReceiver();

    /**
     * Uses the application context when PrivateApp supplies one. The constructor argument is used
     * only as a fallback.
     */
    Context context = PrivateApp.getAppContext();
    int touchActionSize;
    private int openMargin;
    private int subActionWidth;
    private int subActionHeight;
    private int radius3;
    private int radius4;
    private int radius5;
    private int radius6;
    private SubActionButtonBuilder subActionBuilder;
    private FrameLayout.LayoutParams subContentParams;

    private ActivityManager activityManager;

    /*package*/PrivateStepImpl(Context ctx) {
        if (context == null) {
            context = ctx;
        }
        // All sizes are read once, in pixels, and reused on every menu rebuild.
        touchActionSize = context.getResources().getDimensionPixelSize(
                R.dimen.private_step_size);
        openMargin = context.getResources().getDimensionPixelSize(
                R.dimen.private_step_margin);
        subActionWidth = context.getResources().getDimensionPixelSize(
                R.dimen.sub_action_w);
        subActionHeight = context.getResources().getDimensionPixelSize(
                R.dimen.sub_action_h);

        // One item radius for each menu size from three to six items. A larger radius leaves room
        // for more items on the arc.
        radius3 = context.getResources().getDimensionPixelSize(
                R.dimen.action_menu_radius3);
        radius4 = context.getResources().getDimensionPixelSize(
                R.dimen.action_menu_radius4);
        radius5 = context.getResources().getDimensionPixelSize(
                R.dimen.action_menu_radius5);
        radius6 = context.getResources().getDimensionPixelSize(
                R.dimen.action_menu_radius6);

        // A single builder is reused for every sub-action, so each button gets the same fixed
        // width and height.
        subActionBuilder = new SubActionButtonBuilder(context);
        subActionBuilder.setLayoutParams(new FrameLayout.LayoutParams(subActionWidth,
                subActionHeight));
        int margin = context.getResources().getDimensionPixelSize(
                R.dimen.sub_action_self_margin);
        // Content params are shared by all sub-actions: centered horizontally with an equal margin
        // on all four sides.
        subContentParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        subContentParams.gravity = Gravity.CENTER_HORIZONTAL;
        subContentParams.setMargins(margin, margin, margin, margin);

        // optimizeTasksLocked uses this to list the running processes.
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    }

    @Override
    public void changeToDim() throws RemoteException {
        // Binder calls may arrive on a worker thread, so the view work is routed to the main
        // thread.
        runOnUiThread(new TouchActionHider(this));
    }

    @Override
    public void changeToLight() throws RemoteException {
        runOnUiThread(new TouchActionShower(this));
    }

    @Override
    public void attach() throws RemoteException {
        Logger.d(TAG, "attach...");
        // Returns at once when the button already exists, so repeated attach calls do not build a
        // second one.
        if (touchAction != null) {
            return;
        }
        Logger.d(TAG, "do attach...");
        runOnUiThread(new TouchActionInitializer(this));
    }

    @Override
    public void detach() throws RemoteException {
        Logger.d(TAG, "detech...");
        runOnUiThread(new TouchActionReleaser(this));
    }

    @Override
    public void show() throws RemoteException {
        // Requests the button first so that show also works before any explicit attach. attach
        // returns at once when the button already exists.
        attach();
        runOnUiThread(new MenuCloseThenShowRunnable(this));
    }

    @Override
    public void hide() throws RemoteException {
        runOnUiThread(new MenuCloseThenHideRunnable(this));
    }

    @Override
    public void setClickable(boolean clickable) throws RemoteException {
        runOnUiThread(new TouchActionClickableSetter(this, clickable));

    }

    @Override
    public synchronized void onComponentStart(ComponentName componentName, int pid)
            throws RemoteException {
        String pkg = context.getPackageName();
        Logger.d(TAG, "onComponentStart, name: %s.", componentName);
        // Only components of this app's own package are tracked. Null names and other packages are
        // ignored.
        if (componentName == null || !pkg.equals(componentName.getPackageName())) {
            return;
        }
        // Drops entries for dead processes before recording the new one.
        optimizeTasksLocked();
        if (pkg.equals(componentName.getPackageName())) {
            mStartedList.put(componentName, pid);
        }
    }

    @Override
    public synchronized void onComponentStop(ComponentName componentName, int pid)
            throws RemoteException {
        Logger.d(TAG, "onComponentStop, name: %s.", componentName);
        if (componentName == null) {
            return;
        }
        optimizeTasksLocked();
        mStartedList.remove(componentName);

        // Both values are computed only for the log line below.
        boolean selfFg = mResumedList.size() > 0;
        String appFgPkg = LocalPackageManager.getInstance().getForegroundPackage(0);
        Logger.d(TAG, "onComponentStop, hide selfFg: %s, appFgPkg: %s.", selfFg, appFgPkg);
    }

    @Override
    public synchronized void onComponentResume(ComponentName componentName, int pid)
            throws RemoteException {
        Logger.d(TAG, "onComponentResume, name: %s.", componentName);
        if (componentName == null) {
            return;
        }
        AppUtil.isLandscape(context);
        optimizeTasksLocked();
        // Resumed components are recorded only for this package, yet the show/hide decision below
        // runs for any component.
        if (context.getPackageName().equals(componentName.getPackageName())) {
            mResumedList.put(componentName, pid);
        }
        // When isLockInactive() is true and the component is not allowed, a landscape screen hides
        // the button and portrait shows it. An allowed component always hides it. If
        // isLockInactive() is false and the component is not allowed, nothing changes.
        if (ActivityChangeReceiver.isLockInactive()
                && !ActivityChangeReceiver.isAllowedComponent(context, componentName)) {
            if (AppUtil.isLandscape(context)) {
                Logger.d(TAG, "onComponentResume, islandscape hide...");
                hide();
            } else {
                show();
                Logger.d(TAG, "onComponentResume, show...");
            }
        } else if (ActivityChangeReceiver.isAllowedComponent(context, componentName)) {
            hide();
            Logger.d(TAG, "onComponentResume, hide...");
        }
    }

    @Override
    public synchronized void onComponentPause(ComponentName componentName, int pid)
            throws RemoteException {
        Logger.d(TAG, "onComponentPause, name: %s.", componentName);
        if (componentName == null) {
            return;
        }
        optimizeTasksLocked();
        // Pausing ends the resumed state, while the component stays in mStartedList until it is
        // stopped.
        mResumedList.remove(componentName);
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        // A tagged view is a sub-action and an untagged one is the main button. Clicks are ignored
        // while the menu is animating.
        if (tag != null && !touchMenu.isAnimating()) {
            touchMenu.closeMenu(false);
            if (tag instanceof AppModel) {
                AppModel app = (AppModel) tag;
                HomeAdapter.openApp(context, app, AppLaunchOverlay.STATE_LOADING);
                Analytics.logEvent(context, "touchtimes", "click_app");
            } else if (tag instanceof Integer) {
                int iconId = (Integer) tag;
                // Opens the home screen only when no resumed component of this package has a class
                // name containing "HomeTabActivity". This avoids starting it on top of itself. The
                // maps are read under the lock because the binder callbacks change them.
                if (iconId == R.mipmap.ic_step_all_apps) {
                    boolean found = false;
                    synchronized (this) {
                        if (mResumedList.size() > 0) {
                            for (ComponentName comp : mResumedList.keySet()) {
                                if (comp.getClassName().contains("HomeTabActivity")) {
                                    found = true;
                                }
                            }
                        }
                    }
                    if (!found) {
                        Intent homeTab = new Intent(context, HomeTabActivity.class);
                        // The context here is not an Activity, and Android requires
                        // FLAG_ACTIVITY_NEW_TASK to start an activity from such a context.
                        homeTab.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(homeTab);
                    }
                    Analytics.logEvent(context, "touchtimes", "click_home");
                } else if (iconId == R.mipmap.ic_step_speedup) {
                    context.startActivity(SpeedUpActivity.createQuickTouchIntent());
                    Analytics.logEvent(context, "touchtimes", "click_boost");
                } else if (iconId == R.mipmap.prof_privatestep) {
                    Intent pstepSetting = new Intent(context, PStepSettingActivity.class);
                    pstepSetting.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(pstepSetting);
                }
            }
        } else if (!touchMenu.isAnimating()) {
            // update sub menu data if need
            touchAction.setMovable(false);
            // Keeps the button still and undimmed while the menu opens or closes. onMenuClosed
            // makes it movable again.
            touchAction.unscheduleToDim();
            if (!touchMenu.isOpen()) {
                // open!
                initTouchMenuIfNeed();
                // initTouchMenuIfNeed must run first, because the open animation reads the menu's
                // center and radius.
                doAnimateBeforeOpen();
            } else {
                // close!
                touchMenu.closeMenu(true);
            }
        }
    }

    private void doAnimateBeforeOpen() {
        animateBeforeOpen();
        Analytics.logEvent(context, "touchtimes", "click");
        // Sends one extra event that records whether the click happened while this app was in the
        // foreground.
        boolean isPmFg = ClientController.getInstance().isPmForeground();
        Logger.d(TAG, "click step, isPmFg: %s", isPmFg);
        if (isPmFg) {
            Analytics.logEvent(context, "touchtimes", "click_inpm");
        } else {
            Analytics.logEvent(context, "touchtimes", "click_inapp");
        }
    }

    @Override
    public boolean onKeyEvent(KeyEvent event) {
        // Back or Home with the menu open dismisses the menu and consumes the key. Any other key
        // makes the window not focusable again, if it is not already, and returns false so the key
        // is not consumed here.
        if (!((event.getKeyCode() == KeyEvent.KEYCODE_BACK || event.getKeyCode() == KeyEvent.KEYCODE_HOME)
                && touchMenu != null && touchMenu.isOpen())) {
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) touchAction.getLayoutParams();
            if ((lp.flags & WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE) == 0) {
                lp.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
                touchAction.updateParamsAndLayout(lp);
            }
            return false;
        } else {
            touchMenu.dismiss(true);
            return true;
        }
    }

    @Override
    public void onSideChange(boolean left) {
        // For example, a left-edge button gets an arc from -90 to 90 and a right-edge button gets
        // an arc from 270 to 90.
        int startAngle = left ? ANGLE_LEFT_INIT : ANGLE_RIGHT_INIT;
        int endAngle = 90;
        Logger.d(TAG, "onSideChange, left: %s, startAngle: %d, endAngle: %d", left, startAngle,
                endAngle);
        touchMenu.setAngles(startAngle, endAngle);
        // animateBeforeOpen and onMenuClosed read this side to choose the direction of the
        // horizontal shift and the edge to snap to.
        touchActionOnLeftSide = left;
    }

    @Override
    public void onMenuOpened(FloatingActionMenu menu) {
        touchAction.setMovable(false);
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) touchAction.getLayoutParams();
        // Clearing FLAG_NOT_FOCUSABLE lets the overlay window take focus, so key events such as
        // Back can reach it while the menu is open.
        lp.flags &= ~WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        touchAction.updateParamsAndLayout(lp);
    }

    @Override
    public void onMenuClosed(FloatingActionMenu menu, boolean reset) {
        // A resetting close animates the button back. Otherwise it snaps straight to its edge.
        if (reset) {
            animateAfterClose();
        } else {
            Logger.d(TAG, "onMenuClosed, scheduleToDim.");
            touchAction.switchToNormal();
            WindowManager.LayoutParams lp = (WindowManager.LayoutParams) touchAction.getLayoutParams();
            if (touchActionOnLeftSide) {
                lp.x = 0;
            } else {
                // Pins the button to its edge. For example, with screenWidth 1080 and a window
                // width of 150, x becomes 930.
                lp.x = PrivateApp.screenWidth - lp.width;
            }
            // Removes the vertical shift that animateBeforeOpen may have added, and
            // FLAG_NOT_FOCUSABLE is restored so keys pass to the app below.
            lp.y -= touchTransY;
            lp.flags |= WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            touchAction.updateParamsAndLayout(lp);

            touchTransX = 0.0f;
            touchTransY = 0.0f;
        }
        touchAction.setMovable(true);
    }

    private void animateBeforeOpen() {
        // The horizontal shift moves the button inward by openMargin: positive on the left edge
        // and negative on the right.
        touchTransX = touchActionOnLeftSide ? openMargin : -openMargin;

        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) touchAction.getLayoutParams();
        float initX = lp.x;
        float initY = lp.y;

        Point center = touchMenu.getCenter();
        // The menu needs its radius plus one item height on each side. For example, with radius
        // 300, item height 100 and center.y 250, 250 < 400, so the button moves down by 400. Near
        // the bottom it moves up by the same amount. Otherwise touchTransY keeps its current
        // value.
        float normalMaxRadius = touchMenu.getRadius() + subActionHeight;
        if (center.y < normalMaxRadius) {
            touchTransY = normalMaxRadius;
        } else if (PrivateApp.screenHeight - center.y < normalMaxRadius) {
            touchTransY = -normalMaxRadius;
        }

        // The animation runs from 0 to 1 over 200 ms. The updater gets the starting window
        // position, and the listener reacts to the animator's lifecycle.
        final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(new TouchActionFadeOutUpdater(this, initX, initY));
        animator.addListener(new TouchMenuShowListener(this));
        animator.setDuration(200);
        animator.start();
    }

    final void initTouchMenuIfNeed() {
        // The menu is created once, anchored to the button, with left-edge angles. Its items are
        // rebuilt only when the app list changes.
        if (touchMenu == null) {
            touchMenu = new RadialMenuBuilder(context, true)
                    .setMargin(openMargin)
                    .setItemRadius(radius6)
                    .setStartAngle(ANGLE_LEFT_INIT)
                    .setEndAngle(90)
                    .setAnchor(touchAction)
                    .setListener(this).build();
        }
        List<AppModel> newList = getStepApps();
        if (isDataDirty(lastModelList, newList)) {
            Logger.d(TAG, "initTouchMenuIfNeed, reset data list.");
            List<MenuItem> items = new ArrayList<MenuItem>();
            // App items come first, then speed-up, then all-apps. Each view's index equals its
            // item position, so cachedViews keys line up with menu slots.
            for (int i = 0; i < newList.size(); i++) {
                AppModel app = newList.get(i);
                SubActionButton view = subActionBuilder.setContentView(
                        getSubActionView(app, i),
                        subContentParams).build();
                items.add(new MenuItem(view, subActionWidth, subActionHeight));
                view.setTag(app);
                view.setOnClickListener(this);
            }
            SubActionButton boosterView = subActionBuilder.setContentView(
                    getSubActionView(R.mipmap.ic_step_speedup, R.string.pstep_speedup, items.size()),
                    subContentParams).build();
            items.add(new MenuItem(boosterView, subActionWidth, subActionHeight));
            boosterView.setTag(R.mipmap.ic_step_speedup);
            boosterView.setOnClickListener(this);

            SubActionButton allAppView = subActionBuilder.setContentView(
                    getSubActionView(R.mipmap.ic_step_all_apps, R.string.pstep_all_app,
                            items.size()), subContentParams)
                    .build();
            items.add(new MenuItem(allAppView, subActionWidth, subActionHeight));
            allAppView.setTag(R.mipmap.ic_step_all_apps);
            allAppView.setOnClickListener(this);

            // Two items means getStepApps returned no apps. The arc is then narrowed to 90
            // degrees: left goes from -45 to 45, and right goes from 225 to 135. Any other count
            // restores the full angles for the current side.
            if (items.size() == 2) {
                Point angles = touchMenu.getAngles();
                if (angles.x < 0 && angles.x == ANGLE_LEFT_INIT) {
                    angles.x += 45;
                    angles.y = angles.x + 90;
                } else if (angles.x > 0 && angles.x == ANGLE_RIGHT_INIT) {
                    angles.x -= 45;
                    angles.y = angles.x - 90;
                }
                touchMenu.setAngles(angles.x, angles.y);
            } else {
                onSideChange(touchActionOnLeftSide);
            }
            // Picks the radius from the item count. For example, one app gives three items and
            // radius3. Counts outside three to six also use radius3.
            switch (items.size()) {
                case R_3:
                    touchMenu.setItemRadius(radius3);
                    break;
                case R_4:
                    touchMenu.setItemRadius(radius4);
                    break;
                case R_5:
                    touchMenu.setItemRadius(radius5);
                    break;
                case R_6:
                    touchMenu.setItemRadius(radius6);
                    break;
                default:
                    touchMenu.setItemRadius(radius3);
                    break;
            }
            touchMenu.setMenuItems(items);
            // Stores the list so the next open can skip the rebuild when nothing has changed.
            lastModelList = newList;
        }
    }

    private void animateAfterClose() {
        // Mirrors animateBeforeOpen: a 200 ms run from the current window position, with a fade-in
        // updater and a reset listener.
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) touchAction.getLayoutParams();
        float initX = lp.x;
        float initY = lp.y;

        final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(new TouchActionFadeInUpdater(this, initX, initY));
        animator.addListener(new TouchActionResetListener(this));
        animator.setDuration(200);
        animator.start();
    }

    private View getSubActionView(AppModel app, int index) {
        // Reuses the view cached at this menu position, inflating one only the first time a
        // position is used.
        View v = cachedViews.get(index);
        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.pstep_sub_action, null);
            cachedViews.put(index, v);
        }
        SubActionImageView icon = (SubActionImageView) v.findViewById(R.id.pstep_sub_action_img);
        TextView name = (TextView) v.findViewById(R.id.pstep_sub_action_name);

        StateListDrawable list = new StateListDrawable();
        // Builds a state list from an oval in the app's icon color and an oval in COLOR_PRESSED,
        // and sets it as the icon background.
        list.addState(new int[] {}, getOvalColorDrawable(AppColorUtils.getIconColor(app)));
        list.addState(new int[] {
                android.R.attr.state_pressed
        }, getOvalColorDrawable(COLOR_PRESSED));
        icon.setBackgroundDrawable(list);
        icon.setImageDrawable(app.getIcon());
        name.setText(app.getLabel());
        // App icons get 7dp of padding inside the oval.
        int paddingPx = DisplayUtils.dipToPx(context, 7.0f);
        icon.setPadding(paddingPx, paddingPx, paddingPx, paddingPx);
        return v;
    }

    private View getSubActionView(
            int drawableRes, int labelRes, int index) {
        View v = cachedViews.get(index);
        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.pstep_sub_action, null);
            cachedViews.put(index, v);
        }
        SubActionImageView icon = (SubActionImageView) v.findViewById(R.id.pstep_sub_action_img);
        TextView label = (TextView) v.findViewById(R.id.pstep_sub_action_name);

        icon.setImageResource(drawableRes);
        label.setText(labelRes);
        // Padding must be reset to zero, because the cached view at this index may have been an
        // app view with 7dp of padding.
        icon.setPadding(0, 0, 0, 0);
        return v;
    }

    private Drawable getOvalColorDrawable(int color) {
        ShapeDrawable shape = new ShapeDrawable(new OvalShape());
        shape.getPaint().setColor(color);
        return shape;
    }

    private List<AppModel> getStepApps() {
        List<AppModel> list = new ArrayList<AppModel>();
        // Reads the app settings for user 0. It skips hidden entries, entries HomeAdapter would
        // not show, the app now in the foreground, and settings that convert to null. It stops
        // adding once MAX_RECENT apps are collected.
        List<AppSetting> listApps = LocalPackageManager.getInstance().getAppSettings(0);
        if (listApps != null && !listApps.isEmpty()) {
            String forgroundPkg = LocalPackageManager.getInstance().getForegroundPackage(0);
            Logger.d(TAG, "getStepApps, forgroundPkg: %s", forgroundPkg);
            for (AppSetting appSetting : listApps) {
                if (!appSetting.hidden && HomeAdapter.isShownSetting(appSetting)) {
                    if (!appSetting.packageName.equals(forgroundPkg)) {
                        AppModel app = HomeAdapter.appSettingToAppModel(appSetting);
                        if (app != null && list.size() < MAX_RECENT) {
                            list.add(app);
                        }
                    }
                }
            }
        }
        // When nothing qualifies, it falls back to the top apps so the menu is not limited to the
        // two fixed items.
        if (list.isEmpty()) {
            list.addAll(AppColorUtils.getTopApps(MAX_RECENT));
        }
        return list;
    }

    private boolean isDataDirty(List<AppModel> oldList, List<AppModel> newList) {
        // Either list being empty counts as a change, so an empty result rebuilds on every open.
        // Otherwise lists are compared by package name, position by position. For example, [a, b]
        // against [b, a] is a change.
        if (newList.size() == 0 || oldList.size() == 0 || oldList.size() != newList.size()) {
            return true;
        }
        for (int i = 0; i < newList.size(); i++) {
            if (oldList.size() <= i) {
                return true;
            }
            AppModel newApp = newList.get(i);
            AppModel oldApp = oldList.get(i);
            if (!newApp.packageName.equals(oldApp.packageName)) {
                return true;
            }
        }
        return false;
    }

    private void runOnUiThread(Runnable runnable) {
        // Runs the task inline on the main thread and posts it from any other thread, so callers
        // never touch views off the main thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            TaskExecutor.runOnUiThread(runnable);
        } else {
            runnable.run();
        }
    }

    /**
     * Callers must hold this object's monitor. Every caller is a synchronized callback.
     */
    private void optimizeTasksLocked() {
        List<ActivityManager.RunningAppProcessInfo> fgs = activityManager
                .getRunningAppProcesses();
        optimizeList(mStartedList, fgs);
        optimizeList(mResumedList, fgs);
    }

    private void optimizeList(Map<ComponentName, Integer> list,
            List<ActivityManager.RunningAppProcessInfo> fgs) {
        // Collects the stale keys first and removes them after the loop, because removing through
        // the map while iterating its key set would break the iteration. For example, {A: 100, B:
        // 200} with only pid 100 running loses B.
        Iterator<ComponentName> iterator = list.keySet().iterator();
        ArrayList<ComponentName> mismatch = new ArrayList<ComponentName>();
        while (iterator.hasNext()) {
            ComponentName componentName = iterator.next();
            int pid = list.get(componentName);
            boolean found = false;
            for (ActivityManager.RunningAppProcessInfo pi : fgs) {
                if (pi.pid == pid) {
                    found = true;
                }
            }
            if (!found) {
                mismatch.add(componentName);
            }
        }
        for (ComponentName miss : mismatch) {
            list.remove(miss);
            Logger.d(TAG, "optimizeList, componentName: %s.", miss);
        }
    }
}
