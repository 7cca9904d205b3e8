/*
 * Holds parsed host rules as read-only views over the given collections: plain keys mapped to ids,
 * and dotted rules in file order.
 */
package unnamed;

import java.util.Collections;
import java.util.List;
import java.util.Map;

final class RuleTable {
    public final Map<String, Integer> simpleRules;
    public final List<DomainRule> domainRules;

    RuleTable(Map<String, Integer> simpleKeyRules, List<DomainRule> domainRules) {
        this.simpleRules = Collections.unmodifiableMap(simpleKeyRules);
        this.domainRules = Collections.unmodifiableList(domainRules);
    }
}
