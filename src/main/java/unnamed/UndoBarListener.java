/*
 * Lets UndoBarController ask whether a click hides the bar, and reports timed hides.
 */
package unnamed;

public interface UndoBarListener {
    void onHide();

    boolean shouldHide();
}
