package com.ralnevo.privateme.business.pstep;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.graphics.Point;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

import java.util.List;

/**
 * Animates the touch menu: the items fly out of the ball onto their arc and back into it, while the
 * ball turns into the close icon and back.
 */
final class FloatingMenuHolder extends MenuAnimationHandler {
    private static final int DURATION = 300;
    private static final int LAG_BETWEEN_ITEMS = 20;

    private boolean animating;

    /** an open or close animation is running */
    @Override
    public boolean isAnimating() {
        return animating;
    }

    @Override
    protected void onStateChanged(boolean animating) {
        this.animating = animating;
    }

    @Override
    public void animateOpen(Point center) {
        super.animateOpen(center);
        onStateChanged(true);
        List<MenuItem> items = menu.getMenuItems();
        for (int i = 0; i < items.size(); i++) {
            MenuItem item = items.get(i);
            item.view.setScaleX(0);
            item.view.setScaleY(0);
            item.view.setAlpha(0);
            ObjectAnimator animation = ObjectAnimator.ofPropertyValuesHolder(item.view,
                    PropertyValuesHolder.ofFloat(View.TRANSLATION_X, item.x - center.x + item.width / 2),
                    PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, item.y - center.y + item.height / 2),
                    PropertyValuesHolder.ofFloat(View.ROTATION, 720),
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 1),
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 1),
                    PropertyValuesHolder.ofFloat(View.ALPHA, 1));
            animation.setDuration(DURATION);
            animation.setInterpolator(new OvershootInterpolator(0.9f));
            animation.setStartDelay((items.size() - i) * LAG_BETWEEN_ITEMS);
            animation.addListener(new ItemLayoutAnimatorListener(this, item, ActionType.OPENING));
            animation.start();
        }
        Animator buttonAnimation = ObjectAnimator.ofFloat(menu.getMenuButton(), View.ALPHA, 0, 1);
        buttonAnimation.setDuration(DURATION + items.size() * LAG_BETWEEN_ITEMS);
        buttonAnimation.addListener(new CloseIconAnimatorListener(this));
        buttonAnimation.addListener(new AnimationDoneListener(this));
        buttonAnimation.start();
    }

    @Override
    public void animateClose(Point center) {
        super.animateClose(center);
        onStateChanged(true);
        List<MenuItem> items = menu.getMenuItems();
        for (int i = 0; i < items.size(); i++) {
            MenuItem item = items.get(i);
            ObjectAnimator animation = ObjectAnimator.ofPropertyValuesHolder(item.view,
                    PropertyValuesHolder.ofFloat(View.TRANSLATION_X, -(item.x - center.x + item.width / 2)),
                    PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, -(item.y - center.y + item.height / 2)),
                    PropertyValuesHolder.ofFloat(View.ROTATION, -720),
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 0),
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 0),
                    PropertyValuesHolder.ofFloat(View.ALPHA, 0));
            animation.setDuration(DURATION);
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            animation.setStartDelay((items.size() - i) * LAG_BETWEEN_ITEMS);
            animation.addListener(new ItemLayoutAnimatorListener(this, item, ActionType.CLOSING));
            animation.start();
        }
        Animator buttonAnimation = ObjectAnimator.ofFloat(menu.getMenuButton(), View.ALPHA, 1, 0);
        buttonAnimation.setDuration(DURATION + items.size() * LAG_BETWEEN_ITEMS);
        buttonAnimation.addListener(new AnimationDoneListener(this));
        buttonAnimation.addListener(new ShowIconAnimatorListener(this));
        buttonAnimation.start();
    }
}
