/*
 * For each property key, reads a rule array with the stored factory and files it in the shared map
 * through HostRuleLoader.readRuleArray, so all keys of one block share both the map and the
 * factory.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

final class NestedRuleMapHandler implements PropertyHandler {
		final HashMap rules;
		final RuleMatcherFactory factory;
		
		NestedRuleMapHandler(HashMap ruleMap, RuleMatcherFactory ruleFactory) {
			rules = ruleMap;
			factory = ruleFactory;
		}
		@Override
		public final void handle(ByteString key, Tokenizer tokenizer) throws IOException, ParseException2 {
			HostRuleLoader.readRuleArray(rules, key, tokenizer, factory);
		}
	}
