/*
 * Plays a one-time entrance animation on home list items, choosing a scale pattern by adapter
 * position. animateItem takes a holder and its position, and animates only positions beyond the
 * highest one seen so far, and only while unlocked. Scrolling back up therefore replays nothing.
 * Reaching the adapter's last item locks animations until setAnimationsLocked is called, which
 * also resets the position tracking. Each pattern is a chain of scale steps on the item view that
 * ends at normal size.
 */
package com.ralnevo.privateme.business.home;

import android.support.v7.widget.RecyclerView;

import com.ralnevo.privateme.animator.AnimationBase;
import com.ralnevo.privateme.animator.AnimationProperties;
import com.ralnevo.privateme.animator.AnimationSet;
import com.ralnevo.privateme.animator.PropertyAnimator;
import com.ralnevo.privateme.animator.PropertyValuesHolder;

import java.util.ArrayList;
import java.util.List;

/***
 * Handling animations on the home screen
 */
public class HomeItemAnimator {

    private HomeFragment fragment;
    private HomeAdapter adapter;
    /**
     * When true, animateItem plays nothing but still records positions; it is set by the caller or
     * automatically once the last item is bound.
     */
    private boolean animationsLocked;
    /**
     * Highest position passed to animateItem so far; -1 means none yet, so position 0 still counts
     * as new.
     */
    private int lastAnimatedPosition = -1;


    /**
     * A null for either argument throws NullPointerException at construction.
     */
    HomeItemAnimator(HomeFragment fragment,HomeAdapter adapter) {
        if (fragment == null || adapter==null) {
            throw new NullPointerException("fragment and adapter must not be null.");
        }
        this.fragment=fragment;
        this.adapter=adapter;

    }

    void setAnimationsLocked(boolean animationsLocked) {
        this.animationsLocked = animationsLocked;
        // The reset happens whether locking or unlocking, so after unlocking every position counts
        // as unseen again and items from 0 onward can animate on their next bind.
        lastAnimatedPosition=-1;
    }

    void onScrolledToTop(){

    }

    void animateItem(RecyclerView.ViewHolder holder, int position ) {


        // Positions at or below the highest one already seen are skipped, e.g. with
        // lastAnimatedPosition 8, rebinding position 6 on scroll-up plays nothing.
        if (!animationsLocked && position > lastAnimatedPosition ) {

            int viewType=adapter.getItemViewType(position);
            // Only app and opaque tool cells animate; other view types match no case and play
            // nothing.
            switch (viewType){
                case HomeAdapter.HTYPE_APP:
                case HomeAdapter.HTYPE_TOOL_OPAQUE:
                    // index of the item counted from the first animated grid cell
                    switch (position-2-3){
                        // Offsets 0, 5 and 6 pulse, e.g. position 10 gives offset 5.
                        case 0:
                        case 5:
                        case 6:
                            playPulseAnimation(holder);
                            break;
                        // Offsets 1, 3, 7 and 9 pop, e.g. position 12 gives offset 7.
                        case 1:
                        case 3:
                        case 7:
                        case 9:
                            playPopAnimation(holder);
                            break;
                        // Offsets 2, 4 and 8 bounce, e.g. position 7 gives offset 2.
                        case 2:
                        case 4:
                        case 8:
                            playBounceAnimation(holder);
                            break;
                        default:
                            // Negative offsets, from positions 0 to 4, play nothing; every offset
                            // from 10 up bounces, e.g. position 20 gives offset 15.
                            if (position-2-3>=10){
                                playBounceAnimation(holder);
                            }
                            break;
                    }
                    break;
            }

        }
        // Recorded even when locked or when the view type does not animate, so a later bind of the
        // same position is still treated as seen.
        if(position>lastAnimatedPosition){
            lastAnimatedPosition = position;
        }
        // Binding the last adapter position locks further animations; only
        // setAnimationsLocked(false) reopens them.
        if (position == adapter.getItemCount() - 1) {
            animationsLocked = true;
        }


    }

    /**
     * Three steps after a 50 ms delay: dip from 1.01 to 0.96 in 166 ms, swell to 1.04 in 250 ms,
     * settle at 1.00 in 250 ms, 666 ms in all; X and Y share values so the view scales uniformly.
     */
    private void playPulseAnimation(RecyclerView.ViewHolder home) {
        List<AnimationBase> animatorList = new ArrayList<>();
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(AnimationProperties.SCALE_X, 1.01f, 0.96f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(AnimationProperties.SCALE_Y, 1.01f, 0.96f);
        PropertyAnimator animator = PropertyAnimator.ofPropertyValuesHolder(home.itemView, scaleX, scaleY);
        animator.setDuration(166L);
        attachListener(animator,home);
        animatorList.add(animator);
        scaleX = PropertyValuesHolder.ofFloat(AnimationProperties.SCALE_X, 0.96f, 1.04f);
        scaleY = PropertyValuesHolder.ofFloat(AnimationProperties.SCALE_Y, 0.96f, 1.04f);
        animator = PropertyAnimator.ofPropertyValuesHolder(home.itemView, scaleX, scaleY);
        animator.setDuration(250L);
        attachListener(animator,home);
        animatorList.add(animator);
        scaleX = PropertyValuesHolder.ofFloat(AnimationProperties.SCALE_X, 1.04f, 1.00f);
        scaleY = PropertyValuesHolder.ofFloat(AnimationProperties.SCALE_Y, 1.04f, 1.00f);
        animator = PropertyAnimator.ofPropertyValuesHolder(home.itemView, scaleX, scaleY);
        animator.setDuration(250L);
        attachListener(animator,home);
        animatorList.add(animator);

        // playSequentially runs the steps in list order, so each step begins at the value the
        // previous one ended on.
        AnimationSet set = new AnimationSet();
        set.playSequentially(animatorList);
        set.setStartDelay(50L);
        set.start();
    }

    /**
     * Like the pulse, but opens with a quick 83 ms grow from 1.01 to 1.06, then 0.96, 1.04 and
     * 1.00 at 250 ms each, 833 ms in all.
     */
    private void playPopAnimation( RecyclerView.ViewHolder home) {
        List<AnimationBase> animatorList = new ArrayList<>();
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(AnimationProperties.SCALE_X, 1.01f, 1.06f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(AnimationProperties.SCALE_Y, 1.01f, 1.06f);
        PropertyAnimator animator = PropertyAnimator.ofPropertyValuesHolder(home.itemView, scaleX, scaleY);
        animator.setDuration(83L);
        attachListener(animator,home);
        animatorList.add(animator);
        scaleX = PropertyValuesHolder.ofFloat(AnimationProperties.SCALE_X, 1.06f, 0.96f);
        scaleY= PropertyValuesHolder.ofFloat(AnimationProperties.SCALE_Y, 1.06f, 0.96f);
        animator = PropertyAnimator.ofPropertyValuesHolder(home.itemView, scaleX, scaleY);
        animator.setDuration(250L);
        attachListener(animator,home);
        animatorList.add(animator);
        scaleX = PropertyValuesHolder.ofFloat(AnimationProperties.SCALE_X, 0.96f, 1.04f);
        scaleY = PropertyValuesHolder.ofFloat(AnimationProperties.SCALE_Y, 0.96f, 1.04f);
        animator = PropertyAnimator.ofPropertyValuesHolder(home.itemView, scaleX, scaleY);
        animator.setDuration(250L);
        attachListener(animator,home);
        animatorList.add(animator);
        scaleX = PropertyValuesHolder.ofFloat(AnimationProperties.SCALE_X, 1.04f, 1.00f);
        scaleY = PropertyValuesHolder.ofFloat(AnimationProperties.SCALE_Y, 1.04f, 1.00f);
        animator = PropertyAnimator.ofPropertyValuesHolder(home.itemView, scaleX, scaleY);
        animator.setDuration(250L);
        attachListener(animator,home);
        animatorList.add(animator);

        AnimationSet set = new AnimationSet();
        set.playSequentially(animatorList);
        set.setStartDelay(50L);
        set.start();
    }

    /**
     * Same shape as the pop, but the first step starts lower at 0.98 and lasts 208 ms, giving 958
     * ms in all; the last step returns to 1.00 so the cell ends at normal size.
     */
    private void playBounceAnimation(final RecyclerView.ViewHolder home) {
        List<AnimationBase> animatorList = new ArrayList<>();
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(AnimationProperties.SCALE_X, 0.98f, 1.06f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(AnimationProperties.SCALE_Y, 0.98f, 1.06f);
        PropertyAnimator animator = PropertyAnimator.ofPropertyValuesHolder(home.itemView, scaleX, scaleY);
        animator.setDuration(208L);
        attachListener(animator,home);
        animatorList.add(animator);
        scaleX = PropertyValuesHolder.ofFloat(AnimationProperties.SCALE_X, 1.06f, 0.96f);
        scaleY= PropertyValuesHolder.ofFloat(AnimationProperties.SCALE_Y, 1.06f, 0.96f);
        animator = PropertyAnimator.ofPropertyValuesHolder(home.itemView, scaleX, scaleY);
        animator.setDuration(250L);
        attachListener(animator,home);
        animatorList.add(animator);
        scaleX = PropertyValuesHolder.ofFloat(AnimationProperties.SCALE_X, 0.96f, 1.04f);
        scaleY = PropertyValuesHolder.ofFloat(AnimationProperties.SCALE_Y, 0.96f, 1.04f);
        animator = PropertyAnimator.ofPropertyValuesHolder(home.itemView, scaleX, scaleY);
        animator.setDuration(250L);
        attachListener(animator,home);
        animatorList.add(animator);
        scaleX = PropertyValuesHolder.ofFloat(AnimationProperties.SCALE_X, 1.04f, 1.00f);
        scaleY = PropertyValuesHolder.ofFloat(AnimationProperties.SCALE_Y, 1.04f, 1.00f);
        animator = PropertyAnimator.ofPropertyValuesHolder(home.itemView, scaleX, scaleY);
        animator.setDuration(250L);
        attachListener(animator,home);
        animatorList.add(animator);

        AnimationSet set = new AnimationSet();
        set.playSequentially(animatorList);
        set.setStartDelay(50L);
        set.start();
    }

    /**
     * Called for every step, so each animator in a chain gets its own new
     * ItemAnimationStartListener built from this instance and the holder.
     */
    private void attachListener(AnimationBase animation, RecyclerView.ViewHolder holder) {
        animation.addListener(new ItemAnimationStartListener(this, holder));
    }

}
