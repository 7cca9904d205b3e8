/*
 * Dismiss listener that also receives the tag of a chosen item.
 */
package unnamed;

public interface SelectionCallback2 extends DismissListener {
    boolean onSelect(Object obj);
}
