/*
 * Holds an ad's margins, size, visibility and a position code; parsePosition turns one of seven
 * anchor names into codes 0 to 6.
 */
package com.opera.ad.layout;

import java.util.Arrays;
import java.util.List;

public final class PositionConfig {
    public int marginX;
    public int marginY;
    int width;
    int height;
    int position;
    boolean visible;

    PositionConfig() {
        // Defaults to zero margins and size, visible, at code 2 ("top-right").
        this(0, 0, 0, 0, 2, true);
    }

    private PositionConfig(int marginX, int marginY, int width, int height, int position, boolean visible) {
        this.marginX = marginX;
        this.marginY = marginY;
        this.width = width;
        this.height = height;
        this.position = position;
        this.visible = visible;
    }

    static int parsePosition(final String str) {
        final int top_right = 2;
        final List<String> list = Arrays.asList("top-left", "top-center", "top-right",
                "center", "bottom-left", "bottom-center", "bottom-right");
        // Unknown text or null gives -1, which maps to 2; "center" gives 3.
        final int index = list.indexOf(str);
        return (index == -1 ? top_right : index);
    }
}
