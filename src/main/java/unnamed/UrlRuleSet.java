/*
 * Matches against typed rules held in three maps (per key, nested and wildcard), forwarding the
 * whole request state to HostRuleLoader.matchesRuleHolders.
 */
package unnamed;

import java.util.HashMap;

final class UrlRuleSet implements RuleEntry {
    private final HashMap<ByteString, TypedRule[]> rules;
    private final HashMap<ByteString, HashMap<ByteString, TypedRule[]>> nestedRules;
    private final HashMap<ByteString, TypedRule[]> wildcardRules;

    UrlRuleSet(HashMap<ByteString, TypedRule[]> rules,
               HashMap<ByteString, HashMap<ByteString, TypedRule[]>> nestedRules,
               HashMap<ByteString, TypedRule[]> wildcardRules) {
        this.rules = rules;
        this.nestedRules = nestedRules;
        this.wildcardRules = wildcardRules;
    }

    @Override
    public final boolean matches(ParserState state) {
        // Unlike PathRuleSet, this passes the real type mask, which TypedRule ANDs with its option
        // mask; RuleEntryBuilder calls this only when the mask is nonzero.
        return HostRuleLoader.matchesRuleHolders(rules, nestedRules, wildcardRules, state.url, state.documentHost,
                state.typeSet, state.origins, state.hosts, state.suffixes, state.pathSet, state.thirdParty,
                state.typeMask, state.exceptionOnly);
    }
}
