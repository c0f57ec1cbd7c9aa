package com.ralnevo.privateme.business.view;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.ralnevo.cloneit.R;

/**
 * The dots under a ViewPager, one per page; the current one is enlarged.
 * (After me.relex:circleindicator 1.2, Apache License 2.0; its listeners are CirclePageChangeListener
 * and CircleDataSetObserver.)
 */
public class CircleIndicator extends LinearLayout {

    ViewPager mViewpager;
    int mIndicatorBackgroundResId = R.drawable.circle_indicator_dot;
    int mIndicatorUnselectedBackgroundResId = R.drawable.circle_indicator_dot_unselected;
    Animator mAnimatorOut;
    Animator mAnimatorIn;
    private Animator mImmediateAnimatorOut;
    private Animator mImmediateAnimatorIn;
    int mLastPosition = -1;

    private int mIndicatorMargin;
    private int mIndicatorSize;
    private final CirclePageChangeListener mPageChangeListener = new CirclePageChangeListener(this);
    private final CircleDataSetObserver mDataSetObserver = new CircleDataSetObserver(this);

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        float density = context.getResources().getDisplayMetrics().density;
        mIndicatorSize = (int) (5 * density + 0.5f);
        mIndicatorMargin = (int) (5 * density + 0.5f);
        mAnimatorOut = AnimatorInflater.loadAnimator(context, R.animator.circle_indicator_scale);
        mImmediateAnimatorOut = AnimatorInflater.loadAnimator(context, R.animator.circle_indicator_scale);
        mImmediateAnimatorOut.setDuration(0);
        mAnimatorIn = AnimatorInflater.loadAnimator(context, R.animator.circle_indicator_scale_reverse);
        mImmediateAnimatorIn = AnimatorInflater.loadAnimator(context, R.animator.circle_indicator_scale_reverse);
        mImmediateAnimatorIn.setDuration(0);
    }

    public void setViewPager(ViewPager viewPager) {
        if (mViewpager != null && mViewpager.getAdapter() != null) {
            mViewpager.getAdapter().unregisterDataSetObserver(mDataSetObserver);
        }
        mViewpager = viewPager;
        if (mViewpager != null && mViewpager.getAdapter() != null) {
            mLastPosition = -1;
            createIndicators();
            mViewpager.removeOnPageChangeListener(mPageChangeListener);
            mViewpager.addOnPageChangeListener(mPageChangeListener);
            mViewpager.getAdapter().registerDataSetObserver(mDataSetObserver);
            mPageChangeListener.onPageSelected(mViewpager.getCurrentItem());
        }
    }

    void createIndicators() {
        removeAllViews();
        int count = mViewpager.getAdapter().getCount();
        if (count <= 0) {
            return;
        }
        int currentItem = mViewpager.getCurrentItem();
        for (int i = 0; i < count; i++) {
            if (currentItem == i) {
                addIndicator(mIndicatorBackgroundResId, mImmediateAnimatorOut);
            } else {
                addIndicator(mIndicatorUnselectedBackgroundResId, mImmediateAnimatorIn);
            }
        }
    }

    private void addIndicator(int backgroundDrawableId, Animator animator) {
        if (animator.isRunning()) {
            animator.end();
            animator.cancel();
        }
        View indicator = new View(getContext());
        indicator.setBackgroundResource(backgroundDrawableId);
        LayoutParams lp = new LayoutParams(mIndicatorSize, mIndicatorSize);
        lp.leftMargin = mIndicatorMargin;
        lp.rightMargin = mIndicatorMargin;
        addView(indicator, lp);
        animator.setTarget(indicator);
        animator.start();
    }
}
