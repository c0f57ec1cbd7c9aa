/*
 * Draws a circular progress ring: a faint full-circle track plus a gradient arc sweeping
 * progress/max of 360 degrees clockwise from the top. The view takes exactly the size its parent
 * offers. setProgress repaints and tells an optional listener whether progress has reached max.
 */
package com.ralnevo.privateme.business.home;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.ralnevo.cloneit.R;

public class CircleProgressView extends View {
	
	private int progress;//当前进度值
	private int max;//最大进度值
	private Paint paint;
	private Paint fillpaint;
	private float circleWidth;
	/**
	 * The attribute value is replaced on every draw by width / 2 - circleWidth.
	 */
	private float radius;
	private RectF oval;
	private Shader fillShader;
	private Matrix fillMatrix;
	private boolean reset = false;
	private ProgressChangeListener listener = null;

	/**
	 * Attribute defaults are progress 0, max 100, border width 20 and radius 120.
	 */
	public CircleProgressView(Context context, AttributeSet attrs){
		super(context, attrs);
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.circle_progress);
		progress = array.getInteger(R.styleable.circle_progress_current_progress, 0);
		max = array.getInteger(R.styleable.circle_progress_max_progress, 100);
		circleWidth = array.getDimension(R.styleable.circle_progress_border_width, 20);
		radius = array.getDimension(R.styleable.circle_progress_circle_radius, 120);
		paint = new Paint();
		paint.setAntiAlias(true);// 设置画笔为抗锯齿
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.STROKE); // 设置画笔的样式为空心圆
		paint.setDither(true);
		paint.setStrokeJoin(Paint.Join.ROUND);

		fillpaint = new Paint();
		fillpaint.setAntiAlias(true);// 设置画笔为抗锯齿
		fillpaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		fillpaint.setStyle(Paint.Style.STROKE); // 设置画笔的样式为空心圆
		fillpaint.setDither(true);
		fillpaint.setStrokeJoin(Paint.Join.ROUND);

		oval = new RectF();
		array.recycle();
		
		fillMatrix = new Matrix();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		int width = this.getMeasuredWidth();
		int height = this.getMeasuredHeight();
		// 圆心坐标
		int center_x = width / 2;
		int center_y = height / 2;
		canvas.save();
		// Rotating -90 degrees moves drawArc's 0-degree point from 3 o'clock to 12 o'clock, and
		// the matching restore undoes it.
		canvas.rotate(-90, center_x, center_y);


		if(reset){
			canvas.drawColor(Color.TRANSPARENT);
			reset =false;
		}

			
		// Derived from width only. For example, width 300 and circleWidth 20 give 150 - 20 = 130,
		// so the stroke centred on that circle reaches 140, leaving 10 px of margin.
		radius = width / 2 - circleWidth;// 圆环的半径

		// White with a low alpha byte, giving a faint background track.
		paint.setColor(0x1effffff);// 设置外层背景色
		paint.setStrokeWidth(circleWidth); // 设置画笔的圆弧的宽度
		canvas.drawCircle(center_x, center_y, radius, paint);// 画出圆环
		
		paint.setStrokeWidth(1);//重置画笔宽度

		fillpaint.setStrokeCap(Paint.Cap.ROUND);
		fillpaint.setStrokeWidth(circleWidth);
		// The shader is created lazily on the first draw, so its centre stays at the position
		// computed then.
		if(fillpaint.getShader()==null || fillShader==null) {
			int fillcolorstart = getResources().getColor(R.color.create_app_prog_start);
			int fillcolorend = getResources().getColor(R.color.create_app_prog_end);
			// Runs from the start colour to the end colour over the first 90% of the turn, then
			// returns to the start colour at 360 degrees so the seam at the top matches.
			fillShader = new SweepGradient(center_x, center_y, new int[]{
					fillcolorstart, fillcolorend,fillcolorstart}, new float[]{0,0.9f,1});

			fillpaint.setShader(fillShader);
		}
		
		// 用于定义的圆弧的形状和大小的界限
		
		oval.set(center_x - radius, center_y - radius, center_x
			+ radius, center_y + radius);
		// 绘制圆弧,oval：指定圆弧的外轮廓矩形区域。
		// startAngle: 圆弧起始角度，单位为度。
		// sweepAngle: 圆弧扫过的角度，顺时针方向，单位为度。
		// useCenter: 如果为True时，在绘制圆弧时将圆心包括在内，通常用来绘制扇形。
		// paint: 绘制圆弧的画板属性，如颜色，是否填充等。
		canvas.drawArc(oval, 0, 360 * ((float) progress / (float) max), false, fillpaint);
		canvas.restore();
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(widthSize, heightSize);
	}
	
	public void setProgressChangeListener(ProgressChangeListener listener){
		this.listener = listener;
	}

    /**
     * Values are not clamped. With max 100, both 100 and 120 report onProgressCompleted, while 99
     * reports onProgressChanged.
     */
    public void setProgress(int progress){
        this.progress = progress;
        invalidate();
        if(listener != null){
        	if(max <= this.progress)
        	listener.onProgressCompleted(progress);
        	else
        	listener.onProgressChanged(progress);
        }
    }
    
    /**
     * Clears the progress without notifying the listener. The flag makes the next draw clear the
     * canvas first.
     */
    public void reset(){
    	reset = true;
    	progress = 0;
    	invalidate();
    }
    
    public void setCircleStrokeWidth(float width){
    	// Affects both the stroke width and the next computed radius.
    	circleWidth = width;
    	invalidate();    		
    }
}
