/*
 * Callback contract with one no-argument method, onAction, carrying no data.
 */
package unnamed;

public interface CommentFocusListener {
    void onAction();
}
