/*
 * Reports whether something is expanded and whether it can be expanded.
 */
package unnamed;

public interface Collapsible {
    boolean isExpanded();
    boolean canExpand();
}
