/*
 * Holds an enabled flag and an orientation code and converts between code and name: 0 is
 * "portrait", 1 "landscape", 2 "none", and getOrientationName returns "error" for any other code.
 */
package com.opera.ad.layout;

import java.util.Arrays;
import java.util.List;

final class OrientationConfig {
    boolean enabled;
    int orientation;

    OrientationConfig() {
        // Defaults to enabled with code 2, the "none" orientation.
        this(true, 2);
    }

    private OrientationConfig(boolean enabled, int orientation) {
        this.enabled = enabled;
        this.orientation = orientation;
    }

    static int parseOrientation(final String str) {
        final int none = 2;
        final List<String> list = Arrays.asList("portrait", "landscape", "none");
        // indexOf matches case-sensitively, so "Portrait" or null gives -1 and falls back to 2.
        final int index = list.indexOf(str);
        return (index == -1 ? none : index);
    }

    final String getOrientationName() {
        final int orientation = this.orientation;
        String name;
        switch (orientation) {
            case 0: {
                name = "portrait";
                break;
            }
            case 1: {
                name = "landscape";
                break;
            }
            case 2: {
                name = "none";
                break;
            }
            default:
                name = "error";
        }
        return name;
    }
}
