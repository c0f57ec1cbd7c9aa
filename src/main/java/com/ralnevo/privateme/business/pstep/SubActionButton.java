package com.ralnevo.privateme.business.pstep;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * One button of the touch menu: a frame around its content view (icon and label).
 * Built by {@link SubActionButtonBuilder}.
 */
public class SubActionButton extends FrameLayout {

    SubActionButton(Context context, FrameLayout.LayoutParams params, View contentView,
            FrameLayout.LayoutParams contentParams) {
        super(context);
        setLayoutParams(params);
        addView(contentView, contentParams);
        setClickable(true);
    }
}
