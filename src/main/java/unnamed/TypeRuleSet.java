/*
 * Matches when HostRuleLoader.sharesAny reports overlap between the stored set and state.hosts.
 */
package unnamed;

import java.util.HashSet;

final class TypeRuleSet implements RuleEntry {
    private final HashSet<ByteString> types;

    TypeRuleSet(HashSet<ByteString> types) {
        this.types = types;
    }

    @Override
    public final boolean matches(ParserState state) {
        return HostRuleLoader.sharesAny(types, state.hosts);
    }
}
