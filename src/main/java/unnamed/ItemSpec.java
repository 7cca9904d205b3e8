/*
 * Immutable value holding a kind, theme, count, enabled flag and delay. The shorter constructors
 * chain to the five-argument one and default an omitted theme to Defaults2.defaultTheme, enabled
 * to true and delayMillis to 0.
 */
package unnamed;

public class ItemSpec {
    public final int count;
    public final long delayMillis;
    public final boolean enabled;
    public final int kind;
    public final int theme;

    public ItemSpec(int kind, int count) {
        this(kind, Defaults2.defaultTheme, count, true, 0);
    }

    public ItemSpec(int kind, int theme, int count, boolean enabled) {
        this(kind, theme, count, enabled, 0);
    }

    public ItemSpec(int kind, int theme, int count, boolean enabled, long delayMillis) {
        this.kind = kind;
        this.theme = theme;
        this.count = count;
        this.enabled = enabled;
        this.delayMillis = delayMillis;
    }

    /**
     * Example: new ItemSpec(k, 3, 500) gives count 3, enabled true and a 500 ms delay.
     */
    public ItemSpec(int kind, int count, long delayMillis) {
        this(kind, Defaults2.defaultTheme, count, true, delayMillis);
    }
}
