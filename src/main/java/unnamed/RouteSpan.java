/*
 * Immutable value holding a source tab kind, a destination tab kind and a target tab.
 */
package unnamed;

public class RouteSpan {

    public final TabKind from;
    public final TabKind to;
    public final Tab target;

    public RouteSpan(TabKind from, TabKind to, Tab target) {
        this.from = from;
        this.to = to;
        this.target = target;
    }

}
