/*
 * Custom view that draws a filled disc split into three colour-graded arcs in proportion to three
 * memory amounts, with a ring drawable drawn on top. init loads the colours and the ring once.
 * updateMemoryStatus stores new amounts and invalidates the view, and onDraw rebuilds a
 * SweepGradient from the stored values on every draw.
 */
package com.ralnevo.privateme.business.settings.process;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.SweepGradient;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.ralnevo.cloneit.R;

public class MemoryCircleView extends View {

	private Paint mPaint;
	private Drawable mCircle;
	private long mPMMemory;
	private long mOSMemory;
	private long mFreeMemory;
	private int mColorPMStart;
	private int mColorPMEnd;
	private int mColorOSStart;
	private int mColorOSEnd;
	private int mColorFreeStart;
	private int mColorFreeEnd;
	private Matrix mMatrix;

	/**
	 * Start and end colours for each of the three segments, in the order they are swept.
	 */
	private int[] mColorArray;
	/**
	 * Gradient stop offsets, rewritten in every onDraw; its six entries pair up with the six
	 * colours in mColorArray.
	 */
	private float[] mPositionArray;

	public MemoryCircleView(Context context) {
		this(context, null);
	}

	public MemoryCircleView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MemoryCircleView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context) {
		Resources res = context.getResources();
		mCircle = res.getDrawable(R.mipmap.memory_ring);
		mColorPMStart = res.getColor(R.color.memory_pm_start);
		mColorPMEnd = res.getColor(R.color.memory_pm_end);
		mColorOSStart = res.getColor(R.color.memory_os_start);
		mColorOSEnd = res.getColor(R.color.memory_os_end);
		mColorFreeStart = res.getColor(R.color.memory_free_start);
		mColorFreeEnd = res.getColor(R.color.memory_free_end);
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setStyle(Paint.Style.FILL);
		mMatrix = new Matrix();
		mColorArray = new int[] { mColorPMStart, mColorPMEnd, mColorOSStart,
				mColorOSEnd, mColorFreeStart, mColorFreeEnd };
		mPositionArray = new float[6];
	}

	@Override
	protected void onDraw(Canvas canvas) {
		final int width = getWidth();
		final int height = getHeight();
		long total = mPMMemory + mOSMemory + mFreeMemory;
		// With all three amounts at zero, as before updateMemoryStatus is first called, only the
		// ring is drawn, and the weight division by zero is avoided.
		if (total > 0) {
			int xc = width / 2;
			int yc = height / 2;
			float pmWeight = (float) mPMMemory / total;
			float osWeight = (float) mOSMemory / total;
			mPositionArray[0] = 0;
			mPositionArray[1] = pmWeight;
			// The OS and free segments start 0.01 before the previous segment's end stop. With pm
			// 2, os 3 and free 5 the stops are 0, 0.2, 0.19, 0.5, 0.49, 1.
			mPositionArray[2] = mPositionArray[1] - 0.01f;
			mPositionArray[3] = pmWeight + osWeight;
			mPositionArray[4] = mPositionArray[3] - 0.01f;
			mPositionArray[5] = 1f;

			SweepGradient mSweepGradient = new SweepGradient(xc, yc,
					mColorArray, mPositionArray);
			// A sweep gradient starts at the 3 o'clock position; rotating its matrix -90 degrees
			// about the centre moves the first segment's start to the top.
			mMatrix.setRotate(-90, xc, yc);
			mSweepGradient.setLocalMatrix(mMatrix);
			mPaint.setShader(mSweepGradient);
			// The radius is half the width, so the disc fills a square view; height only sets the
			// vertical centre.
			canvas.drawCircle(xc, yc, xc, mPaint);
		}
		if (mCircle != null) {
			// The ring is stretched to the full view bounds and drawn after the disc so that it
			// sits on top.
			mCircle.setBounds(0, 0, width, height);
			mCircle.draw(canvas);
		}
	}

	/**
	 * The three values only matter relative to each other, so any unit works as long as all three
	 * share it.
	 */
	public void updateMemoryStatus(long pmMemory, long osMemory,
			long freeMemory) {
		this.mPMMemory = pmMemory;
		this.mOSMemory = osMemory;
		this.mFreeMemory = freeMemory;
		invalidate();
	}
}
