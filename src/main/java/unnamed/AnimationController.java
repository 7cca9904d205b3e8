/*
 * Callback pair a drag tracker uses to report reaching a scroll edge or leaving it.
 */
package unnamed;

public interface AnimationController {
    void onReset();

    void onEdge(boolean top);
}
