/*
 * Creates PlainRule objects from records in one of two layouts, chosen at construction.
 */
package unnamed;

import java.io.IOException;

final class PlainRuleFactory implements RuleMatcherFactory {
		final boolean equalsOnly;
		
		PlainRuleFactory(boolean equalsOnly) {
			this.equalsOnly = equalsOnly;
		}
		@Override
		public final RuleParserBase create(Tokenizer tokenizer) throws IOException, ParseException2 {
			// The equals-only layout is a bare string, matched with HostRuleLoader.EQUALS_MATCHER.
			if (equalsOnly) {
				ByteString pattern = tokenizer.consumeString();
				return new PlainRule(pattern, HostRuleLoader.EQUALS_MATCHER);
			} else {
				// Otherwise the record is a matcher kind number, a comma, then the pattern; an
				// unknown kind yields null so the record is dropped.
				int matcherType = tokenizer.consumeNumber();
				tokenizer.expectSymbol(',');
				ByteString pattern = tokenizer.consumeString();
				DomainMatcher matcher = HostRuleLoader.matcherForKind(matcherType);
				return matcher != null ? new PlainRule(pattern, matcher) : null;
			}
		}
		@Override
		public final RuleParserBase[] newArray(int size) {
			return new PlainRule[size];
		}
	}
