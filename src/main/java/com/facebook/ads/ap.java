package com.facebook.ads;

import unnamed.MediaMode;

public final class ap {

    public static final int a = 1;
    public static final int b = 2;
    public static final int c = 3;

    /**
     * Holds the three public constants in the order a, b, c.
     */
    private static final int[] d = new int[]{ a, b, c };

    protected ap() {}

    /**
     * Maps a {@link MediaMode} value to one of this class's constants; 0 and
     * unmatched values map to {@link #a}.
     */
    public static int a(int ordinal) {
        // Zero and any unmatched value both map to a, so every input gets a valid constant.
        if (ordinal == 0) {
            return a;
        }
        if (ordinal == MediaMode.MODE_SECOND) {
            return b;
        }
        if (ordinal == MediaMode.MODE_THIRD) {
            return c;
        }
        return a;
    }
}
