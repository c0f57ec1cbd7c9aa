package com.ralnevo.privateme.business.home;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The horizontal progress bar under the hide progress view.
 */
public class ArrowProgressBar extends ProgressBar {
    public ArrowProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
    }
}
