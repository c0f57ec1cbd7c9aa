/*
 * Moves a RecyclerView item's offset from a start point to an end point for DragItemHelper.
 * updateOffsets turns the stored fraction into currentX and currentY, and SwipeAnimUpdateListener
 * is registered for animator updates. The holder is kept non-recyclable from startAnimation until
 * the first end callback. A cancel sets the fraction to 1, so the next offset update lands on the
 * end point.
 */
package com.ralnevo.privateme.business.home;

import android.support.v4.animation.AnimatorCompatHelper;
import android.support.v4.animation.AnimatorListenerCompat;
import android.support.v4.animation.ValueAnimatorCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;

class RecoverAnimation implements AnimatorListenerCompat {

    final float startX;

    final float startY;

    final float endX;

    final float endY;

    final RecyclerView.ViewHolder viewHolder;

    final int actionState;

    private final ValueAnimatorCompat animator;

    final int animationType;

    boolean canceled;

    float currentX;

    float currentY;

    public boolean isRunning;

    boolean ended;

    private float fraction;

    final DragItemHelper owner;

    public RecoverAnimation(DragItemHelper owner, RecyclerView.ViewHolder viewHolder, int animationType, int actionState, float startX, float startY, float endX, float endY) {
        this.owner = owner;
        canceled = false;
        ended = false;
        this.actionState = actionState;
        this.animationType = animationType;
        this.viewHolder = viewHolder;
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        animator = AnimatorCompatHelper.emptyValueAnimator();
        animator.addUpdateListener(new SwipeAnimUpdateListener(this));
        animator.setTarget(viewHolder.itemView);
        animator.addListener(this);
        // Starting at fraction 0 means offsets computed before the first update equal the start
        // point.
        setFraction(0.f);
    }

    public void setDuration(long duration) {
        animator.setDuration(duration);
    }

    public void startAnimation() {
        // Stops RecyclerView from recycling the holder while its view is still moving;
        // onAnimationEnd undoes this.
        viewHolder.setIsRecyclable(false);
        animator.start();
    }

    public void cancel() {
        animator.cancel();
    }

    public void setFraction(float fraction) {
        this.fraction = fraction;
    }

    /**
     * Computes the current translation from the animation fraction; an axis without
     * movement keeps the view's present translation.
     */
    public void updateOffsets() {
        if (startX == endX) {
            currentX = ViewCompat.getTranslationX(viewHolder.itemView);
        } else {
            // Linear interpolation, e.g. startX 0, endX 200 and fraction 0.25 give currentX 50.
            currentX = startX + fraction * (endX - startX);
        }
        if (startY == endY) {
            currentY = ViewCompat.getTranslationY(viewHolder.itemView);
        } else {
            currentY = startY + fraction * (endY - startY);
        }
    }

    @Override
    public void onAnimationStart(ValueAnimatorCompat animation) {

    }

    @Override
    public void onAnimationEnd(ValueAnimatorCompat animation) {
        // The ended flag ensures recyclability is restored only once, even if end is reported more
        // than once.
        if (!ended) {
            viewHolder.setIsRecyclable(true);
        }
        ended = true;
    }

    @Override
    public void onAnimationCancel(ValueAnimatorCompat animation) {
        // Jumping to 1 makes a later updateOffsets yield the end position instead of a midway
        // point.
        setFraction(1f);
    }

    @Override
    public void onAnimationRepeat(ValueAnimatorCompat animation) {

    }
}
