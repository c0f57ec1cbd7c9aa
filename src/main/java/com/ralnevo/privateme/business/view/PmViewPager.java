package com.ralnevo.privateme.business.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the guide pages.
 */
public class PmViewPager extends ViewPager {

    public PmViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
