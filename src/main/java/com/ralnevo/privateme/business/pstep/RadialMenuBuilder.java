package com.ralnevo.privateme.business.pstep;

import android.content.Context;

/**
 * Builds the radial touch menu around the floating ball.
 */
public class RadialMenuBuilder {
    private final Context context;
    private final boolean systemOverlay;
    private int margin;
    private int itemRadius;
    private int startAngle = 180;
    private int endAngle = 270;
    private FloatingActionButton anchor;
    private RadialMenuListener listener;

    public RadialMenuBuilder(Context context, boolean systemOverlay) {
        this.context = context;
        this.systemOverlay = systemOverlay;
    }

    /** room left around the items in the menu's window */
    public RadialMenuBuilder setMargin(int margin) {
        this.margin = margin;
        return this;
    }

    public RadialMenuBuilder setItemRadius(int radius) {
        itemRadius = radius;
        return this;
    }

    public RadialMenuBuilder setStartAngle(int angle) {
        startAngle = angle;
        return this;
    }

    public RadialMenuBuilder setEndAngle(int angle) {
        endAngle = angle;
        return this;
    }

    public RadialMenuBuilder setAnchor(FloatingActionButton anchor) {
        this.anchor = anchor;
        return this;
    }

    public RadialMenuBuilder setListener(RadialMenuListener listener) {
        this.listener = listener;
        return this;
    }

    public FloatingActionMenu build() {
        return new FloatingActionMenu(context, anchor, startAngle, endAngle, itemRadius, margin,
                new FloatingMenuHolder(), listener, systemOverlay);
    }
}
