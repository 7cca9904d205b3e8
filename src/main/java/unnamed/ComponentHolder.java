/*
 * Mutable holder grouping a value with its AnchorSpec source and ComponentTarget target; it has no
 * behavior.
 */
package unnamed;

final class ComponentHolder {
    Object value;
    AnchorSpec source;
    ComponentTarget target;
}
