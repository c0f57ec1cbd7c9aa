package com.ralnevo.privateme.business.pstep;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * Builds the floating ball and shows it in a window of its own.
 */
public class FloatingActionButtonBuilder {
    /** the one corner the app places the ball in; any other position is the bottom right */
    public static final int POSITION_TOP_LEFT = 8;

    private final Context context;
    private boolean systemOverlay;
    private int backgroundResource;
    private int position;
    private WindowManager.LayoutParams layoutParams;

    public FloatingActionButtonBuilder(Context context) {
        this.context = context;
    }

    /** a window over other apps; it needs the floating-window permission */
    public static WindowManager.LayoutParams createSystemWindowParams(Context context) {
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.TOP | Gravity.LEFT;
        return params;
    }

    public FloatingActionButtonBuilder setSystemOverlay(boolean systemOverlay) {
        this.systemOverlay = systemOverlay;
        return this;
    }

    public FloatingActionButtonBuilder setBackgroundResource(int resId) {
        backgroundResource = resId;
        return this;
    }

    public FloatingActionButtonBuilder setPosition(int position) {
        this.position = position;
        return this;
    }

    public FloatingActionButtonBuilder setLayoutParams(WindowManager.LayoutParams params) {
        layoutParams = params;
        return this;
    }

    public FloatingActionButton build() {
        FloatingActionButton button = new FloatingActionButton(context);
        button.setBackgroundResource(backgroundResource);
        WindowManager.LayoutParams params = layoutParams != null ? layoutParams : createSystemWindowParams(context);
        if (systemOverlay) {
            params.type = createSystemWindowParams(context).type;
        }
        params.gravity = position == POSITION_TOP_LEFT ? Gravity.TOP | Gravity.LEFT : Gravity.BOTTOM | Gravity.RIGHT;
        button.attach(params);
        return button;
    }

}
