/*
 * Shows a custom view as a full-width TYPE_TOAST window through the application's WindowManager,
 * and lines toasts up in one static queue. makeText builds a toast without showing it. showText
 * and showClickableText send it to ToastHandler on the main looper, which appends it and starts it
 * with show() when the queue was empty. show() posts showRunnable, cancels any pending
 * hideRunnable and schedules a new one. When hideView removes an attached view, it drops this
 * toast from the queue and sends message 101 so the next one is shown.
 */
package com.ralnevo.privateme.business.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralnevo.cloneit.R;
import com.ralnevo.privateme.PrivateApp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CommonToast {
    /**
     * Milliseconds before hideRunnable fires after show(); zero or less schedules no hide at all.
     */
    protected int duration = 2000;

    private int gravity = Gravity.CENTER;
    private int offsetX;
    private int offsetY;
    private float horizontalMargin;
    private float verticalMargin;

    private WindowManager windowManager;
    protected View contentView;
    private View toastView;

    private boolean showing = false;
    /**
     * Window layout reused by every showView call: initParams fills the fixed parts once, and
     * showView overwrites gravity, offsets and width each time.
     */
    private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    private final Runnable showRunnable = new ToastShowRunnable(this);
    private final Runnable hideRunnable = new ToastHideRunnable(this);

    public CommonToast(Context context) {
        initParams(context);
    }

    public void setContentView(View view) {
        contentView = view;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    /**
     * Only stored here; the values reach params the next time showView attaches a view.
     */
    public void setGravity(int gravity, int xOffset, int yOffset) {
        this.gravity = gravity;
        this.offsetX = xOffset;
        this.offsetY = yOffset;
    }

    public void show() {
        handler.post(showRunnable);
        // Cancelling first makes a repeated show() restart the countdown instead of stacking
        // hides.
        handler.removeCallbacks(hideRunnable);
        if (duration > 0) {
            handler.postDelayed(hideRunnable, duration);
        }
    }

    private void initParams(Context context) {
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // FLAG_NOT_FOCUSABLE leaves key input with the window underneath; FLAG_KEEP_SCREEN_ON
        // keeps the display awake while the toast is attached.
        params.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        params.format = PixelFormat.TRANSLUCENT;
        params.windowAnimations = R.style.commont_toast;
         params.type = WindowManager.LayoutParams.TYPE_TOAST;
        params.setTitle("Toast");

        // The application context is used, so the WindowManager is not tied to the caller's
        // Context.
        Context appCtx = context.getApplicationContext();
        windowManager = (WindowManager) appCtx.getSystemService(Context.WINDOW_SERVICE);
    }


    public void setAnimation(int animationId) {
        params.windowAnimations = animationId;
    }

    public void setFullWidth() {
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
    }

    final void showView() {
        // Reference comparison: if this view is already attached, nothing happens, so show() on a
        // visible toast only reschedules the hide.
        if (toastView != contentView) {
            hideView();

            toastView = contentView;

            params.gravity = gravity;
            // Masking isolates the horizontal bits. For BOTTOM|CENTER they are CENTER_HORIZONTAL,
            // not FILL_HORIZONTAL, so no weight is set; only fill gravities stretch the window.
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

            // Adding a view that already has a parent fails, so it is detached first.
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
            // Queue removal and the advance to the next toast happen only when the view was
            // actually attached.
            if (toastView.getParent() != null) {
                windowManager.removeView(toastView);
                queue.remove(this);
                // 显示队列中的下一个
                handler.sendEmptyMessage(101);
            }
            toastView = null;
        }
    }

    /**
     * Needs contentView set, and it must contain a TextView with id msgTextView.
     */
    public TextView getMessageView() {
        return (TextView) contentView.findViewById(R.id.msgTextView);
    }

    /**
     * Pending toasts shared by all instances; the head is the one currently shown or about to be.
     */
    static List<CommonToast> queue = Collections
            .synchronizedList(new ArrayList<CommonToast>());
    /**
     * Bound to the main looper, so messages 100 and 101 and the posted runnables run on the UI
     * thread.
     */
    static final Handler handler = new ToastHandler();

    /**
     * Builds but neither shows nor queues: bottom-centred, raised by the
     * common_toast_bottom_margin dimension, with the text in the inflated message view.
     */
    public static CommonToast makeText(Context context,
                                       CharSequence text, int duration) {
        CommonToast toast = new CommonToast(context);
        toast.setAnimation(R.style.commont_toast);
        toast.setFullWidth();
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0,
                context.getResources().getDimensionPixelSize(
                        R.dimen.common_toast_bottom_margin));
        toast.setContentView(LayoutInflater.from(context).inflate(
                R.layout.common_toast, null));
        toast.setDuration(duration);
        toast.getMessageView().setText(text);
        return toast;
    }

    /**
     * Inflation runs on the calling thread; only enqueueing goes to the main looper, through
     * message 100, with a fixed 2000 ms duration.
     */
    public static void showText(String msg){
        Message message = Message.obtain();
        message.what = 100;
        message.obj = makeText(PrivateApp.getInstance(),msg,2000);
        handler.sendMessage(message);
    }

    public static void showClickableText(String firstMsg,String secondtMsg,final DismissCallback dismissCallback){
        PrivateApp privateApp = PrivateApp.getInstance();
        final int color = privateApp.getResources().getColor(R.color.colorPrimary);
        final CommonToast toast = new CommonToast(privateApp);
        String totalMsg = firstMsg+secondtMsg;
        SpannableString spannableString = new SpannableString(totalMsg);
        // The span runs from firstMsg.length() to the end. For "Saved. " plus "Undo", that is
        // characters 7 to 11, exactly the second message.
        spannableString.setSpan(new ToastClickableSpan(dismissCallback,toast,color),firstMsg.length(),totalMsg.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        toast.setAnimation(R.style.commont_toast);
        toast.setFullWidth();
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER, 0,
                privateApp.getResources().getDimensionPixelSize(
                        R.dimen.common_toast_bottom_margin));
        toast.setContentView(LayoutInflater.from(privateApp).inflate(
                R.layout.common_toast, null));
        toast.setDuration(3500);
        toast.getMessageView().setText(spannableString);
        // A transparent highlight hides the background that is otherwise painted behind a pressed
        // link.
        toast.getMessageView().setHighlightColor(PrivateApp.getInstance().getResources().getColor(android.R.color.transparent));
        // LinkMovementMethod routes touches on the text to the clickable span; without it, taps
        // are ignored.
        toast.getMessageView().setMovementMethod(LinkMovementMethod.getInstance());
        Message message = Message.obtain();
        message.what = 100;
        message.obj = toast;
        handler.sendMessage(message);
    }
}
