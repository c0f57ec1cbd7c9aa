/*
 * An EditText that draws a single underline in its own colour along its bottom edge. The colour
 * and stroke width can be changed at runtime, and each setter invalidates the view so the line is
 * redrawn.
 */
package com.ralnevo.privateme.business.profile;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

import com.ralnevo.cloneit.R;

public class ProfileEditText extends EditText {

    private int mLineColor = 0;
    private Paint paint = new Paint();

    public ProfileEditText(Context context) {
        this(context, null);
    }

    public ProfileEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        mLineColor = getResources().getColor(
                R.color.pass_prot_edt_line);
        // Stroke width keeps the Paint default until setLineStrokeWidth is called; a width of 0
        // draws a hairline.
        paint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(mLineColor);
        // The line sits 2 px above the bottom and stops 2 px short of the right edge; it is drawn
        // after super.onDraw, so it lies on top of the text.
        canvas.drawLine(0, getHeight() - 2, getWidth() - 2,
                getHeight() - 2, paint);
    }

    public void setBottomLine(int color){
        mLineColor = color;
        invalidate();
    }

    public void setLineStrokeWidth(int width){
        paint.setStrokeWidth(width);
        invalidate();
    }

}
