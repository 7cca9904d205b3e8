/*
 * Decides whether a request falls under exception rules. It first looks for overlap between a
 * fixed host set and the state's exceptions. It then looks for host-keyed plain rules that match
 * the document host.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;

public final class ExceptionRules implements RuleEntry {
    private final HashSet<ByteString> exceptionHosts;
    private final HashMap<ByteString, PlainRule[]> rulesByHost;

    ExceptionRules(HashSet<ByteString> exceptionHosts, HashMap<ByteString, PlainRule[]> rulesByHost) {
        this.exceptionHosts = exceptionHosts;
        this.rulesByHost = rulesByHost;
    }

    @Override
    public final boolean matches(ParserState state) {
        // Either field may be null when its section was absent; a null field simply skips that
        // check.
        if (exceptionHosts != null && HostRuleLoader.sharesAny(exceptionHosts, state.exceptions)) {
            return true;
        }

        if (rulesByHost != null) {
            // Each request host is looked up in turn, and the first host whose rule array has a
            // rule accepting state.documentHost ends the search with true.
            for (ByteString host : state.hosts) {
                PlainRule[] hostRules = rulesByHost.get(host);

                if (hostRules != null) {
                    if (HostRuleLoader.callAnyMatcherMatches(state.documentHost, hostRules)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }
}
