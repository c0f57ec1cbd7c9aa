/*
 * RelativeLayout that fills a rectangle from its left edge in the rating colour behind its
 * children. The rectangle's width is a fraction of the layout width, set by setBgOffset, which
 * redraws at once.
 */
package com.ralnevo.privateme.business.home;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.ralnevo.cloneit.R;

public class RatingStarLayout extends RelativeLayout {
    private float mBgOffset = 0;
    private Paint mPaint;
    private int mActiveColor;


    public RatingStarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mActiveColor = context.getResources().getColor(R.color.rating);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mActiveColor);
    }

    public RatingStarLayout(Context context) {
        this(context, null);
    }

    public RatingStarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The offset is a fraction of the width and is not clamped: 0 draws nothing, 0.5 covers the
     * left half, 1 the full width.
     */
    public void setBgOffset(float offset) {
        this.mBgOffset = offset;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        canvas.drawRect(0, 0, mBgOffset * width, height, mPaint);
        // Drawing the bar before super puts it underneath the child views.
        super.dispatchDraw(canvas);
    }
}
