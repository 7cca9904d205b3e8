package unnamed;

/**
 * What happened in one "choose your own ad" round, as it is logged: which ad was picked (-1 while
 * none), how long the countdown ran and for how long it was set, how many ads were offered,
 * whether the time ran out, and which ad is the default.
 */
final class AdSelectionData {
    int selectedAdIndex = -1;
    int elapsedMs;
    int countdownMs;
    int adCount;
    boolean timedOut;
    int defaultAdIndex;
}
