/*
 * Each call reads one rule record between readRuleStart and readRecordEnd and appends the
 * factory's rule to the shared list, unless the factory returned null for a rejected record.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;

final class RuleListParser implements ValueParser {
		final RuleMatcherFactory factory;
		final ArrayList rules;

		RuleListParser(RuleMatcherFactory ruleFactory, ArrayList ruleList) {
			factory = ruleFactory;
			rules = ruleList;
		}

		@Override
		public final void parse(Tokenizer tokenizer) throws IOException, ParseException2 {
			HostRuleLoader.readRuleStart(tokenizer);
			RuleParserBase rule = factory.create(tokenizer);

			if (rule != null) {
				rules.add(rule);
			}

			HostRuleLoader.readRecordEnd(tokenizer);
		}
	}
