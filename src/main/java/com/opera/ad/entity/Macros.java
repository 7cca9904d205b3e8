package com.opera.ad.entity;

/**
 * Values put into a tracker URL's placeholders: "{height}", "{width}", "{x}" and "{y}" are
 * replaced by the field of the same name.
 */
public class Macros {
    public final int height;
    public final int width;
    public final double x;
    public final double y;

    public Macros(int height, int width, double x, double y) {
        this.height = height;
        this.width = width;
        this.x = x;
        this.y = y;
    }
}
