/*
 * Immutable values parsed by ThirdPartyToolsConfig: two byte values with a presence flag for the
 * first, a flag set by tag 102, and an interval in hours that stays -1 when its tag is absent.
 */
package unnamed;

public final class ThirdPartyToolsSettings {
    public final boolean hasFirstValue;
    public final int firstValue;
    public final int secondValue;
    public final boolean flagged;
    public final int intervalHours;
    // True for the built-in default, which is not applied to preferences
    final boolean bypassed;

    private ThirdPartyToolsSettings(boolean z, int i, int i2, boolean z2, int i3, boolean z3) {
        this.hasFirstValue = z;
        this.firstValue = i;
        this.secondValue = i2;
        this.flagged = z2;
        this.intervalHours = i3;
        this.bypassed = z3;
    }

    /**
     * The trailing byte is ignored; this package-private overload is the one the parser and the
     * default use.
     */
    ThirdPartyToolsSettings(boolean z, int i, int i2, boolean z2, int i3, boolean z3, byte b) {
        this(z, i, i2, z2, i3, z3);
    }
}
