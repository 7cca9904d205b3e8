/*
 * Boolean test that EmptyViewHelper uses to decide whether its empty view shows.
 */
package unnamed;

public interface VisibilityCondition {
    boolean shouldShow();
}
