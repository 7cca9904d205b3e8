/*
 * RuleArrayHolder further restricted by an option mask that is tested against the request type
 * mask.
 */
package unnamed;

import java.util.HashSet;

final class TypedRule extends RuleArrayHolder {
    private final int optionMask;

    TypedRule(ByteString pattern, DomainMatcher matcher, int flags, HashSet<ByteString> excluded, int optionMask) {
        super(pattern, matcher, flags, excluded);
        this.optionMask = optionMask;
    }

    @Override
    protected final boolean matchesFlags(ByteString host, HashSet<ByteString> hosts, HashSet<ByteString> suffixes,
                                         boolean thirdParty, int typeMask) {
        // At least one bit must be shared with the request type mask: 0b0110 with 0b0100 passes,
        // 0b0010 with 0b0100 fails. The parent check then runs with a type mask of zero.
        return (optionMask & typeMask) != 0 && super.matchesFlags(host, hosts, suffixes, thirdParty, 0);
    }
}
