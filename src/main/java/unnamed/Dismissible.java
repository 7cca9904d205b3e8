/*
 * Declares a single dismiss operation for things that can be dismissed.
 */
package unnamed;

public interface Dismissible {
    void dismiss();
}
