/*
 * Action applied to each matching view during a ViewUtils.forEachView walk.
 */
package unnamed;

public interface ViewVisitor<V> {
    void accept(V view);
}
