/*
 * Progress bar that animates app creation through fixed percentage ranges using a single reused
 * ValueAnimator. startOneStepProgress posts a ProgressDismissRunnable to TaskExecutor and animates
 * 0 to 80 in one second. The other stages animate 51 to 60, 61 to 70 and 71 to 79 over two seconds
 * each. Each run first clears the animator's old listeners, so only the current stage's update and
 * end listeners fire. Callers supply the text view, callback and dialog through setters before
 * starting.
 */
package com.ralnevo.privateme.business.home;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ralnevo.privateme.business.TaskExecutor;
import com.ralnevo.privateme.helper.utils.Logger;

/**
 * 创建应用时的progressbar动画
 * 
 */
public class HideProgressView extends ArrowProgressBar {
    public static final String TAG = HideProgressView.class.getSimpleName();
    TextView mProgressTv;
    ValueAnimator mProgressAnimator;
    PositionFilter mProgressHandler;

    private Context mContext;
    UninstallDialog mDialog;
    
    /**
     * 进度变化时的回调
     * 
     * @param mProgressHandler
     */

    public void setOnProgressTaskHandler(PositionFilter mProgressHandler) {
        this.mProgressHandler = mProgressHandler;
    }

    public HideProgressView(Context context) {
        this(context, null);
    }

    public HideProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public void setProgressTextView(TextView mProgressTv) {
        this.mProgressTv = mProgressTv;
    }

    public void setHideDlg(UninstallDialog mDialog) {
        this.mDialog = mDialog;
    }


    // 创建应用时的进度条动画
    public void startOneStepProgress() {
        TaskExecutor.post(new ProgressDismissRunnable(this));
        // Stage one goes 0 to 80 in 1000 ms, with Progress50Listener on each update and
        // Progress80EndListener when it ends.
        progressAnim(0, 80, 1000, new Progress50Listener(this), new Progress80EndListener(this));
    }

    /**
     * The later stages pass no end listener, so only their update listeners run.
     */
    final void startPercent60Anim() {
        progressAnim(51, 60, 2000, new Progress60Listener(this), null);
    }

    final void startPercent70Anim() {
        progressAnim(61, 70, 2000, new Progress70Listener(this), null);
    }

    final void startPercent79Anim() {
        progressAnim(71, 79, 2000, new Progress79Listener(this), null);
    }

    final void progressAnim(int startV, int endV, long duration, PositionFilter tl, AnimatorListenerAdapter al) {
        Logger.log(TAG, "startV:" + startV );
        // Created lazily on first use; a repeat count of 0 plays each range once.
        if (mProgressAnimator == null) {
            mProgressAnimator = new ValueAnimator();
            mProgressAnimator.setRepeatCount(0);
        }
        // Removing the previous stage's listeners before reuse stops them from reacting to this
        // run's values or its end.
        mProgressAnimator.removeAllUpdateListeners();
        mProgressAnimator.removeAllListeners();
        // 添加监听器
        mProgressAnimator.addUpdateListener(new ProgressUpdateListener(this, tl));
        // 设置初始值
        mProgressAnimator.setIntValues(startV, endV);
        // 设置动画时长
        mProgressAnimator.setDuration(duration);
        if (al != null) {
            mProgressAnimator.addListener(al);
        }
        // 启动动画
        mProgressAnimator.start();
    }

}
