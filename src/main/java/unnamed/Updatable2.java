/*
 * An object that refreshes itself in place; NestedFeedItem passes update() on to children of this
 * type.
 */
package unnamed;

public interface Updatable2 {

    void update();
}
