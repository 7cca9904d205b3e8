/*
 * Defines the two scroll-state codes, idle (1) and active (2), which TranslatingWebView stores and
 * TranslatingScrollHandler checks.
 */
package unnamed;

final class ScrollState
{
    public static final int STATE_IDLE    = 1;
    public static final int STATE_ACTIVE  = STATE_IDLE + 1;

    protected ScrollState() {
    }

    private static final int[] STATE_VALUES = {
            STATE_IDLE,
            STATE_ACTIVE
    };
}
