package com;

/**
 * The calls to DianePie() stand where the code received from its source once loaded or showed an
 * SDK ad (for example right after an ad's listener is set). Nothing in the project says what
 * they did, so the call does nothing: SDK ads set up there are never loaded or shown.
 */
public final class PinkiePie {
    private PinkiePie() {
    }

    public static void DianePie() {
    }
}
