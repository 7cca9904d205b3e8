/*
 * Reads typed rule records and builds TypedRule objects, returning null for records whose matcher
 * kind or flag code maps to nothing.
 */
package unnamed;

import java.io.IOException;
import java.util.HashSet;

/**
 * Same record layout as PathRuleFactory, followed by a trailing option mask for typed rules.
 */
final class TypedRuleFactory implements RuleMatcherFactory {
		TypedRuleFactory() {}
		@Override
		public final RuleParserBase create(Tokenizer tokenizer) throws IOException, ParseException2 {
			int matcherType = tokenizer.consumeNumber();
			tokenizer.expectSymbol(',');
			ByteString pattern = HostRuleLoader.readNullableString(tokenizer);
			tokenizer.expectSymbol(',');
			int flagCode = tokenizer.consumeNumber();
			tokenizer.expectSymbol(',');
			HashSet excluded = HostRuleLoader.readNullableStringSet(tokenizer);
			tokenizer.expectSymbol(',');
			// The option mask is the last field, after a fourth comma, and is stored as read.
			int optionMask = tokenizer.consumeNumber();
			DomainMatcher matcher = HostRuleLoader.matcherForKind(matcherType);
			int flags = HostRuleLoader.matchFlagForIndex(flagCode);

			// A rejected record is still fully consumed, since these checks run only after all
			// fields are read.
			if (matcher != null && flags != 0) {
				return new TypedRule(pattern, matcher, flags, excluded, optionMask);
			} else {
				return null;
			}
		}
		@Override
		public final RuleParserBase[] newArray(int size) {
			return new TypedRule[size];
		}
	}
