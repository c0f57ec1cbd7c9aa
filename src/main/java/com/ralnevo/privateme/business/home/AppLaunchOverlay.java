/*
 * Shows a loading or result card as a system-alert overlay window while a cloned app launches, and
 * removes it on back press, timeout or dismiss. show() registers a receiver for the
 * LAUNCH_HIDE_APP action, adds the container window, notifies the listener and arms a 30-second
 * timeout on handler. Helper classes such as LaunchAppReceiver, CleanupHandler,
 * PostCleanupRunnable, DeferredLaunchRunnable and DelayedViewRemoval receive this instance and
 * work through its package-private fields. setListener must be called before show() or any back
 * press, since both call listener directly.
 */
package com.ralnevo.privateme.business.home;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.ralnevo.cloneit.R;
import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.business.AppModel;
import com.ralnevo.privateme.business.TaskExecutor;
import com.ralnevo.privateme.client.local.LocalPackageManager;

public class AppLaunchOverlay {

    /**
     * Only STATE_SUCCESS and STATE_LOADING change the text set in initView; any other state shows
     * the card with neither text.
     */
    public static int STATE_LOADING = 0;
    public static int STATE_SUCCESS = 1;
    public static int STATE_ERROR = 2;
    public static int STATE_CANCEL = 3;
    FrameLayout container;
    private WindowManager.LayoutParams windowParams;
    WindowManager windowManager;
    private AppModel appModel;
    HideProgressCallback listener;
    LaunchAppReceiver launchReceiver;
    long startTime;
    private int state = STATE_LOADING;
    /**
     * The handler and the timeout runnable both hold this overlay, and cancelTimeout removes
     * exactly this runnable from this handler.
     */
    Handler handler = new CleanupHandler(this);
    private Runnable timeoutRunnable = new PostCleanupRunnable(this);

    CreatePrivateAppView contentView;

    /**
     * The state is read once, by initView, to choose the card's initial text.
     */
    public AppLaunchOverlay(AppModel appModel, int state) {
        this.appModel = appModel;
        this.state = state;
        initView();
    }

    public void setListener(HideProgressCallback listener) {
        this.listener = listener;
    }

    private void initView() {
        windowManager = (WindowManager) PrivateApp.getApp().getSystemService(
                Context.WINDOW_SERVICE);

        LayoutInflater inflater = LayoutInflater
                .from(PrivateApp.getApp());
        contentView = (CreatePrivateAppView) inflater.inflate(
                R.layout.create_private_app_layout, null);
        // textSuc stays null for every state except STATE_SUCCESS and is passed to
        // setCreateAppModel either way.
        String textSuc = null;
        if (state == STATE_SUCCESS) {
            textSuc = PrivateApp.getApp().getResources().getString(R.string.create_app_suc);
        }else if(state == STATE_LOADING){
            String loadingText = PrivateApp.getApp().getResources().getString(R.string.loading_content);
            contentView.setTipText(loadingText);
        }
        contentView.setCreateAppModel(appModel, textSuc);
        windowParams = new WindowManager.LayoutParams();
        // TYPE_SYSTEM_ALERT draws above other apps, which needs the overlay permission.
        // FLAG_NOT_TOUCH_MODAL passes touches outside the window to windows behind it. Because
        // FLAG_NOT_FOCUSABLE is not set, the window can take key focus, which lets
        // LoadingContainer see the back key.
        windowParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        container = new LoadingContainer(PrivateApp.getApp());
        container.addView(contentView);
    }

    /**
     * Wraps the card so that key events reaching the overlay window can be intercepted.
     */
    final class LoadingContainer extends FrameLayout {

        LoadingContainer(Context context) {
            super(context);
        }

        public boolean dispatchKeyEvent(KeyEvent event) {
            // Acting only on ACTION_UP handles one press once rather than on both down and up. It
            // then cancels via the listener, removes the window if attached, reopens
            // HomeTabActivity in a new task and resets the app's state to 0. The event still goes
            // on to super.
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                listener.onCancel();
                if (container.getParent() != null) {
                    windowManager.removeView(container);
                }
                Intent intent = new Intent(PrivateApp.getApp(), HomeTabActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PrivateApp.getApp().startActivity(intent);
                LocalPackageManager.getInstance().setAppState(appModel.packageName, 0);
            }
            return super.dispatchKeyEvent(event);
        }

    }

    public void setTipText(String text){
        // Null or empty text is ignored, so the current tip stays.
        if(TextUtils.isEmpty(text)){
            return;
        }
        contentView.setTipText(text);
    }

    public void show() {
        // The receiver is registered before the window appears, so a LAUNCH_HIDE_APP broadcast
        // sent during the launch can reach this overlay.
        launchReceiver = new LaunchAppReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ralnevo.cloneit.LAUNCH_HIDE_APP");
        PrivateApp.getApp().registerReceiver(launchReceiver, filter);
        // Removing an already attached container first lets show() be called again without adding
        // a view that still has a parent.
        if (container.getParent() != null) {
            windowManager.removeView(container);
        }
        // DeferredLaunchRunnable runs 200 ms later through TaskExecutor, after addView below has
        // put the window up.
        TaskExecutor.postDelayed(new DeferredLaunchRunnable(this), 200L);
        windowManager.addView(container, windowParams);
        startTime = System.currentTimeMillis();
        listener.onShow();

        // Clears any pending timeout so repeated show() calls leave only one 30-second timer
        // armed.
        cancelTimeout();

        // Give up waiting for the launch after 30 seconds
        handler.postDelayed(timeoutRunnable, 30000L);
    }

    public void cancelTimeout() {
        handler.removeCallbacks(timeoutRunnable);
    }

    public void dismiss() {
        // Removal is posted through TaskExecutor via DelayedViewRemoval rather than done
        // immediately.
        TaskExecutor.post(new DelayedViewRemoval(this));
    }

}
