package com.ralnevo.privateme.business.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs (its AlphaView children) bound to a ViewPager: the tab of the shown page is highlighted.
 */
public class AlphaIndicator extends LinearLayout {
    ViewPager viewPager;
    List<AlphaView> alphaViews = new ArrayList<>();
    int currentItem;
    OnIndicatorClickListener mAlphaIndicatorClick;

    public AlphaIndicator(Context context) {
        this(context, null);
    }

    public AlphaIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnIndicatorClickListener(OnIndicatorClickListener listener) {
        mAlphaIndicatorClick = listener;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        alphaViews.clear();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof AlphaView) {
                child.setOnClickListener(new IndicatorClickListener(this, alphaViews.size()));
                alphaViews.add((AlphaView) child);
            }
        }
        viewPager.addOnPageChangeListener(new AlphaPageChangeListener(this));
        currentItem = viewPager.getCurrentItem();
        resetState();
        if (currentItem < alphaViews.size()) {
            alphaViews.get(currentItem).setIconAlpha(1);
        }
    }

    void resetState() {
        for (AlphaView view : alphaViews) {
            view.setIconAlpha(0);
        }
    }
}
