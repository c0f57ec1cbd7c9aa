/*
 * An ImageView that feeds every touch event to a GestureDetector with a SubActionTapListener
 * before the default ImageView handling. setOnClickListener only stores the listener in a package
 * field, so clicks come from the tap listener and not from View. It redraws on every pressed-state
 * change.
 */
package com.ralnevo.privateme.business.pstep;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.ralnevo.privateme.helper.utils.Logger;

public class SubActionImageView extends ImageView {
    private static final String TAG = "SubActionImageView";

    private Rect                rect;
    private Paint               paint;
    private GestureDetector     gestureDetector;

    View.OnClickListener        listener;

    public SubActionImageView(final Context context, AttributeSet attrs) {
        super(context, attrs);

        rect = new Rect();
        paint = new Paint();
        paint.setAntiAlias(true);
        // The alpha is 0x33, so this black is about 20 percent opaque.
        paint.setColor(Color.parseColor("#33000000"));

        // No Handler is passed, so the detector takes the constructing thread's Looper and must be
        // built on a Looper thread such as the UI thread.
        gestureDetector = new GestureDetector(new SubActionTapListener(this));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The stored bounds are in parent coordinates, exactly as passed to onLayout.
        rect.set(left, top, right, bottom);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        // The detector's result is ignored; the return value and pressed state come from
        // ImageView's handling.
        return super.onTouchEvent(event);
    }

    @Override
    protected void dispatchSetPressed(boolean pressed) {
        super.dispatchSetPressed(pressed);

        // Invalidate so the view redraws at once for the new pressed state.
        invalidate();
        Logger.debug(TAG, "dispatchSetPressed...pressed: %s", pressed);
    }

    // clicks are delivered by the gesture listener instead of the default view handling
    @Override
    public void setOnClickListener(View.OnClickListener l) {
        listener = l;
    }
}
