package unnamed;

/**
 * The display options that a full-screen ad's layout is made with; the layouts here read none of
 * them.
 */
public final class InterstitialOptions {
}
