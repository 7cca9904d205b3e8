/*
 * Tracks the owner's translated top at the start of a touch gesture and, during a gesture or after
 * a user scroll, scrolls the content to offset changes in translation.
 * TranslatingWebView.onTouchEvent writes isTracking and startOffset.
 */
package unnamed;

final class TranslationTracker
{
    final TranslatingWebView owner;

    TranslationTracker(TranslatingWebView owner) {
        this.owner = owner;
    }

    final int getTranslatedTop() {
        // For example, a top of 0 with a translation of 70 gives 70.
        return owner.getTop() + (int) owner.getTranslationY();
    }

    final void applyScrollDelta(int delta) {
        // Receives the new translation from onProgress and scrolls by its difference from the
        // current one. For example, going from 70 to 40 scrolls by -30.
        if (isTracking || owner.userScrolled) {
            owner.scrollSuppressed = true;
            owner.scrollBy(0, delta - (int) owner.getTranslationY());
        }
    }

    boolean isTracking;
    int startOffset;
}
