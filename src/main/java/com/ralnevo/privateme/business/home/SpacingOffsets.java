/*
 * Computes item decoration insets for a list whose adapter position picks the layout. Position 0
 * gets no inset, 1 gets outer margins, 2 to 4 form a three-column first row, 5 is a full-width
 * item, and from 6 on items sit in three-column rows. Pixel sizes are converted from dp once in
 * the static initializer through the PrivateApp instance, so that instance must exist before this
 * class is first used.
 */
package com.ralnevo.privateme.business.home;

import android.graphics.Rect;

import com.ralnevo.privateme.PrivateApp;
import com.ralnevo.privateme.business.util.DisplayUtils;

public class SpacingOffsets {
    public static int sideMarginLarge = 0;
    public static int topMarginLarge = 0;
    public static int gridGap = 0;
    public static int gridEdgeSpacing = 0;
    public static int listGap = 0;
    public static int sideSpacing = 0;
    public static int gridVerticalSpacing = 0;
    public static int gridBottomSpacing = 0;

    static {
        PrivateApp app = PrivateApp.getInstance();
        topMarginLarge = DisplayUtils.dipToPx(app, 14);
        sideMarginLarge = DisplayUtils.dipToPx(app, 15);
        gridEdgeSpacing = gridGap = DisplayUtils.dipToPx(app, 2);
        sideSpacing = gridEdgeSpacing;
        // This overrides the line above, so grid edge spacing and side spacing both end up equal
        // to the large side margin.
        sideSpacing = gridEdgeSpacing = sideMarginLarge;
        listGap = DisplayUtils.dipToPx(app, 3);
        gridVerticalSpacing = DisplayUtils.dipToPx(app, 7);
        gridBottomSpacing = DisplayUtils.dipToPx(app, 8);
    }

    public static void applyOffsets(int position, Rect outRect) {
        int halfPadding = 0;

        if (position == 1) {
            //外部padding
            outRect.set(sideMarginLarge, topMarginLarge, sideMarginLarge, 0);
        } else {
            // Negative positions match no branch and leave outRect as passed in.
            if (position == 5) {
                outRect.set(sideSpacing, listGap, sideSpacing, 0);
            } else if (position > 1 && position < 5) {
                int div = position - 1;
                // div 1 is the left column, 3 the right and 2 the middle, which splits the edge
                // spacing in half on both sides.
                if (div == 1) {
                    //首行首列
                    outRect.set(gridEdgeSpacing, gridGap, 0, 0);
                } else if (div == 3) {
                    //首行尾列间距
                    outRect.set(0, gridGap, gridEdgeSpacing, 0);
                } else {
                    halfPadding = gridEdgeSpacing / 2;
                    outRect.set(halfPadding, gridGap, halfPadding, 0);
                }
            } else if (position > 5) {
                int div = position - 5;
                // Three per row counted from position 6: remainder 1 is the left column, 0 the
                // right, 2 the middle; e.g. position 8 gives div 3 and the right column, and
                // position 9 gives div 4 and the left column.
                if (div % 3 == 1) {
                    outRect.set(sideSpacing, gridVerticalSpacing, 0, gridBottomSpacing);
                } else if ((div % 3) == 0) {
                    outRect.set(0, gridVerticalSpacing, sideSpacing, gridBottomSpacing);
                } else {
                    halfPadding = sideSpacing / 2;
                    outRect.set(halfPadding, gridVerticalSpacing, halfPadding, gridBottomSpacing);
                }
            } else if (position == 0) {
                outRect.set(0, 0, 0, 0);
            }
        }
    }
}
