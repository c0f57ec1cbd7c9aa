/*
 * Draws an advertising badge under the view's normal image when switched on. The badge bitmap is
 * decoded from resources on first use and kept for later draws.
 */
package com.ralnevo.privateme.business.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ralnevo.cloneit.R;

/**
 * {设置广告}
 */

public class ADImageView extends ImageView {
    private Bitmap mAdIcon;
    private boolean isShowAd;
    private Rect mRect;

    public ADImageView(Context context) {
        this(context, null);
    }

    public ADImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The badge is drawn only after setAdIconVisibility(true), and is decoded lazily on the
        // first such draw.
        if (isShowAd) {
            if (mAdIcon == null)
                mAdIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_app_advertiting_normal);
            // A single Rect is reused and reset on each draw, so the badge is stretched to the
            // view's current size even after a resize.
            if (mRect == null)
                mRect = new Rect(0, 0, getWidth(), getHeight());
            else
                mRect.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(mAdIcon, null, mRect, null);
        }
        // The badge is painted before the superclass, so the view's own drawable lands on top of
        // it.
        super.onDraw(canvas);
    }

    public void setAdIconVisibility(boolean flag) {
        isShowAd = flag;
        // Forces a redraw so the change shows up immediately.
        invalidate();
    }
}
