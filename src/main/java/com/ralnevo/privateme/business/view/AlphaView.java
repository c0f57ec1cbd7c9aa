package com.ralnevo.privateme.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A tab icon of AlphaIndicator: fully drawn when its page is shown, faded otherwise.
 */
public class AlphaView extends ImageView {

    public AlphaView(Context context) {
        this(context, null);
    }

    public AlphaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** @param alpha 1 for the selected tab, 0 for the others, in between while paging. */
    public void setIconAlpha(float alpha) {
        setAlpha(0.4f + 0.6f * alpha);
    }
}
