/*
 * Stores each property as a rule record. A kind number comes first, then a body. The body is read
 * into the plain map for kind 1, into the typed map for kind 2, and skipped otherwise.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

/**
 * Reads one rule record per key, with the same kind dispatch as the generic branch of
 * RuleEntryHandler.
 */
final class RuleRecordHandler implements PropertyHandler {
		final HashMap plainMap;
		final RuleMatcherFactory factory;
		final HashMap typedMap;
		
		RuleRecordHandler(HashMap plainRules, RuleMatcherFactory ruleFactory, HashMap typedRules) {
			plainMap = plainRules;
			factory = ruleFactory;
			typedMap = typedRules;
		}
		@Override
		public final void handle(ByteString key, Tokenizer tokenizer) throws IOException, ParseException2 {
			// Record start and end bracket every kind, so each branch must consume the whole body.
			HostRuleLoader.readRuleStart(tokenizer);
			int kind = tokenizer.consumeNumber();
			tokenizer.expectSymbol(',');
			switch (kind) {
				case 1:
					// The WILDCARD key is never stored as a plain record; its body is skipped.
					if (!HostRuleLoader.WILDCARD.equals(key)) {
						HostRuleLoader.readRuleArray(plainMap, key, tokenizer, factory);
						break;
					}
					HostRuleLoader.skipValue(tokenizer);
					break;
				case 2:
					// Kind 2 bodies are read as nested maps keyed first by this property key.
					HostRuleLoader.readNestedRuleMap(typedMap, key, tokenizer, factory);
					break;
				default:
					HostRuleLoader.skipValue(tokenizer);
			}

			HostRuleLoader.readRecordEnd(tokenizer);
		}
	}
