/*
 * Callback for views that update their selected state when asked.
 */
package unnamed;

public interface Selectable {
    void refreshSelected();
}
