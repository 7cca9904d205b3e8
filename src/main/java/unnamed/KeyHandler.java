/*
 * Callback that takes a key code and returns a boolean.
 */
package unnamed;

public interface KeyHandler {
    boolean onAction(int keyCode);
}
