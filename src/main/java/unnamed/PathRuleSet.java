/*
 * Matches a request against three maps of RuleArrayHolder arrays: by key, nested by two keys, and
 * wildcard. The lookup itself is done by HostRuleLoader.matchesRuleHolders.
 */
package unnamed;

import java.util.HashMap;

final class PathRuleSet implements RuleEntry {
    private final HashMap<ByteString, RuleArrayHolder[]> rules;
    private final HashMap<ByteString, HashMap<ByteString, RuleArrayHolder[]>> nestedRules;
    private final HashMap<ByteString, RuleArrayHolder[]> wildcardRules;

    PathRuleSet(HashMap<ByteString, RuleArrayHolder[]> rules, HashMap<ByteString,
        HashMap<ByteString, RuleArrayHolder[]>> nestedRules, HashMap<ByteString, RuleArrayHolder[]> wildcardRules) {
        this.rules = rules;
        this.nestedRules = nestedRules;
        this.wildcardRules = wildcardRules;
    }

    @Override
    public final boolean matches(ParserState state) {
        // Passes a type mask of zero where UrlRuleSet passes state.typeMask; all other state
        // fields go through unchanged.
        return HostRuleLoader.matchesRuleHolders(rules, nestedRules, wildcardRules, state.url, state.documentHost,
                state.typeSet, state.origins, state.hosts, state.suffixes, state.pathSet, state.thirdParty, 0, state.exceptionOnly);
    }
}
