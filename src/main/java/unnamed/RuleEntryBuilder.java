/*
 * Holds the rule groups of one list section; a null field stands for an absent group and is
 * skipped.
 */
package unnamed;

final class RuleEntryBuilder implements RuleEntry {
    TypeRuleSet typesAny;
    TypeRuleSet typesFirstParty;
    TypeRuleSet typesThirdParty;
    RuleSet commonRules;
    PathRuleSet pathRules;
    RuleSet firstPartyRules;
    RuleSet thirdPartyRules;
    UrlRuleSet urlRules;
    SuffixRuleSet suffixRules;

    RuleEntryBuilder() {
    }

    @Override
    public final boolean matches(ParserState state) {
        // Checks run in this order: URL rules, but only when typeMask is nonzero, then suffix
        // rules. Unless exceptionOnly is set, the any-party types come next, then the types and
        // filters for the request's party, then commonRules. Path rules are tried last in every
        // case, and evaluation stops at the first true.
        return (urlRules != null && state.typeMask != 0 && urlRules.matches(state)) ||
                (suffixRules != null && suffixRules.matches(state)) ||
                (!state.exceptionOnly && ((typesAny != null && typesAny.matches(state)) ||
                        (!state.thirdParty ? (typesFirstParty != null && typesFirstParty.matches(state)) ||
                                (firstPartyRules != null && firstPartyRules.matches(state)) :
                                (typesThirdParty != null && typesThirdParty.matches(state)) ||
                                        (thirdPartyRules != null && thirdPartyRules.matches(state))) ||
                        (commonRules != null && commonRules.matches(state)))) || (pathRules != null && pathRules.matches(state));
    }
}
