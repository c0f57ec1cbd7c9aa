package com.ralnevo.privateme.business.pstep;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Builds the buttons of the touch menu. One builder serves every button, so each button gets its own
 * copy of the layout params, and a content view reused from an earlier menu leaves its old button first.
 */
public class SubActionButtonBuilder {
    private final Context context;
    private FrameLayout.LayoutParams layoutParams;
    private View contentView;
    private FrameLayout.LayoutParams contentParams;

    public SubActionButtonBuilder(Context context) {
        this.context = context;
    }

    public SubActionButtonBuilder setLayoutParams(FrameLayout.LayoutParams params) {
        layoutParams = params;
        return this;
    }

    public SubActionButtonBuilder setContentView(View contentView, FrameLayout.LayoutParams params) {
        this.contentView = contentView;
        contentParams = params;
        return this;
    }

    public SubActionButton build() {
        if (contentView.getParent() != null) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        return new SubActionButton(context, copy(layoutParams), contentView, copy(contentParams));
    }

    private static FrameLayout.LayoutParams copy(FrameLayout.LayoutParams source) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) source);
        params.gravity = source.gravity;
        return params;
    }
}
