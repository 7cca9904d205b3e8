/*
 * Pairs the labels of a dotted host rule with the id returned on match.
 */
package unnamed;

import java.util.List;

public final class DomainRule {
    public final List<String> segments;
    public final int id;

    DomainRule(List<String> segments, int id) {
        this.segments = segments;
        this.id = id;
    }
}
