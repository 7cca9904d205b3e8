/*
 * Seven named theme colors, as a plain enum without fields.
 */
package unnamed;

public enum ThemeColor {
    RED,
    BLUE,
    GREEN,
    PURPLE,
    HOKI,
    ECLIPSE,
    DARK
}
