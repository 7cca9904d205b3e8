/*
 * Fills a shared host set and a shared host-to-rules map while an exception section is read,
 * dispatching on each property key. Only two keys are recognised and any other is skipped.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;

final class ExceptionRulesHandler implements PropertyHandler {
			final HostRuleLoader owner;
			final HashSet hosts;
			final HashMap rules;
			
			ExceptionRulesHandler(HostRuleLoader loader, HashSet hostSet, HashMap ruleMap) {
				owner = loader;
				hosts = hostSet;
				rules = ruleMap;
			}
			@Override
			public final void handle(ByteString key, Tokenizer tokenizer) throws IOException, ParseException2 {
				if (HostRuleLoader.HOST_ONLY_TOKEN.equals(key)) {
					// The host-only key contributes entries to the shared host set rather than to
					// the rule map.
					HostRuleLoader.callReadHostSet(hosts, tokenizer);
					return;
				}
				if (HostRuleLoader.HOST_PATH_TOKEN.equals(key)) {
					// One factory serves every path entry of this block, and each entry's rules
					// are filed under its own key in the shared map.
					RuleMatcherFactory factory = HostRuleLoader.createMatcherFactoryWithKinds();
					HostRuleLoader.callReadTokenBlock(tokenizer, new PropertyHandler() {
							@Override
							public final void handle(ByteString pathKey, Tokenizer pathTokenizer) throws IOException, ParseException2 {
								HostRuleLoader.readRuleArray(rules, pathKey, pathTokenizer, factory);
							}
						});
				} else {
					// Unrecognised keys are still consumed so the tokenizer moves on to the next
					// property.
					HostRuleLoader.skipValue(tokenizer);
				}
			}
		}
