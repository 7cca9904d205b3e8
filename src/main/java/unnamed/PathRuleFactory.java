/*
 * Builds one RuleArrayHolder per rule record. The record holds a matcher kind, a nullable pattern,
 * a flag code and a nullable excluded set, separated by commas.
 */
package unnamed;

import java.io.IOException;
import java.util.HashSet;

final class PathRuleFactory implements RuleMatcherFactory {
		PathRuleFactory() {}
		@Override
		public final RuleParserBase create(Tokenizer tokenizer) throws IOException, ParseException2 {
			int matcherType = tokenizer.consumeNumber();
			tokenizer.expectSymbol(',');
			ByteString pattern = HostRuleLoader.readNullableString(tokenizer);
			tokenizer.expectSymbol(',');
			int flagCode = tokenizer.consumeNumber();
			tokenizer.expectSymbol(',');
			HashSet excluded = HostRuleLoader.readNullableStringSet(tokenizer);
			// Kind and flag code are mapped only after the whole record is read, so the tokenizer
			// moves past even a rejected record.
			DomainMatcher matcher = HostRuleLoader.matcherForKind(matcherType);
			int flags = HostRuleLoader.matchFlagForIndex(flagCode);

			// A null result tells callers such as RuleListParser to drop the record.
			if (matcher != null && flags != 0) {
				return new RuleArrayHolder(pattern, matcher, flags, excluded);
			} else {
				return null;
			}
		}
		@Override
		public final RuleParserBase[] newArray(int size) {
			return new RuleArrayHolder[size];
		}
	}
