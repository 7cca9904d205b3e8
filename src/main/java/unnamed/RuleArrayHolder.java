/*
 * Pattern rule with a party flag and an optional excluded set, both checked before the pattern
 * itself.
 */
package unnamed;

import java.util.HashSet;

@SuppressWarnings("ALL")
class RuleArrayHolder extends RuleParserBase {
	private final int flags;
	final HashSet<ByteString> excluded;

	RuleArrayHolder(ByteString pattern, DomainMatcher matcher, int flags, HashSet<ByteString> excluded) {
		super(pattern, matcher);
		this.flags = flags;
		this.excluded = excluded;
	}

	protected boolean matchesFlags(ByteString host, HashSet<ByteString> hosts,
								   HashSet<ByteString> suffixes, boolean thirdParty, int typeMask) {
		// Rejects the rule when flags equals MatchFlags.SECOND for a third-party request, or
		// MatchFlags.FIRST otherwise. When excluded is set, anySuffixMatch over the request's
		// hosts and suffixes must also hold before the pattern is tested.
		if (flags != (thirdParty ? MatchFlags.SECOND : MatchFlags.FIRST) &&
				(excluded == null || HostRuleLoader.anySuffixMatch(excluded, hosts, suffixes))) {
			return super.matches(host);
		}

		return false;
	}

	public final boolean matches(ByteString host, HashSet<ByteString> hosts,
								 HashSet<ByteString> suffixes, boolean thirdParty, int typeMask, boolean exceptionOnly) {
		// With exceptionOnly set, only rules whose excluded set exists and fails allStartWithTilde
		// take part.
		return ((!exceptionOnly || (excluded != null && !HostRuleLoader.allStartWithTilde(excluded))) &&
				matchesFlags(host, hosts, suffixes, thirdParty, typeMask));
	}
}
