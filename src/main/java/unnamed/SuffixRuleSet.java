/*
 * Matches by host suffix. It holds a map from key to suffix sets plus a plain host set.
 * HostRuleLoader.matchesSuffixSets evaluates both against the request's hosts, suffixes, paths and
 * exception flag.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;

final class SuffixRuleSet implements RuleEntry {
    private final HashMap<ByteString, HashSet<ByteString>> suffixMap;
    private final HashSet<ByteString> hosts;

    SuffixRuleSet(HashMap<ByteString, HashSet<ByteString>> suffixMap, HashSet<ByteString> hosts) {
        this.suffixMap = suffixMap;
        this.hosts = hosts;
    }

    @Override
    public final boolean matches(ParserState state) {
        return HostRuleLoader.matchesSuffixSets(this.suffixMap, this.hosts, state.hosts,
                state.suffixes, state.pathSet, state.exceptionOnly);
    }
}
