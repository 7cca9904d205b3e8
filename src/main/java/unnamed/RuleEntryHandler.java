/*
 * Routes each property of a rule section into the shared RuleEntryBuilder or into two shared rule
 * maps. Named tokens build whole groups. Any other key is read as a record whose leading kind
 * number decides where it is stored. Exception sections recognise only the filter tokens.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;

final class RuleEntryHandler implements PropertyHandler {

	final HostRuleLoader owner;
	final boolean exception;
	final RuleEntryBuilder builder;
	final HashMap plainMap;
	final RuleMatcherFactory factory;
	final HashMap typedMap;

	RuleEntryHandler(HostRuleLoader loader, boolean isException, RuleEntryBuilder entryBuilder,
					  HashMap plainRules, RuleMatcherFactory ruleFactory, HashMap typedRules) {
		owner = loader;
		exception = isException;
		builder = entryBuilder;
		plainMap = plainRules;
		factory = ruleFactory;
		typedMap = typedRules;
	}

	@Override
	public final void handle(ByteString key, Tokenizer tokenizer) throws IOException, ParseException2 {
		// In an exception section these four keys are not recognised, so they fall through to the
		// generic record branch below.
		if (!exception) {
			if (HostRuleLoader.DIRECT_TOKEN.equals(key)) {
				builder.typesAny = HostRuleLoader.readTypeRuleSet(tokenizer);
				return;
			}
			if (HostRuleLoader.FIRST_TOKEN.equals(key)) {
				builder.typesFirstParty = HostRuleLoader.readTypeRuleSet(tokenizer);
				return;
			}
			if (HostRuleLoader.THIRD_TOKEN.equals(key)) {
				builder.typesThirdParty = HostRuleLoader.readTypeRuleSet(tokenizer);
				return;
			}
			if (HostRuleLoader.DOMAIN_DIRECT_TOKEN.equals(key)) {
				builder.suffixRules = HostRuleLoader.readSuffixRuleSet(tokenizer);
				return;
			}
		}
		if (HostRuleLoader.FIRST_FILTERS_TOKEN.equals(key)) {
			// The exception flag is passed through to readRuleSet unchanged.
			builder.firstPartyRules = HostRuleLoader.readRuleSet(tokenizer, exception);
			return;
		}
		if (HostRuleLoader.THIRD_FILTERS_TOKEN.equals(key)) {
			builder.thirdPartyRules = HostRuleLoader.readRuleSet(tokenizer, exception);
			return;
		}
		if (HostRuleLoader.TYPE_FILTERS_TOKEN.equals(key)) {
			builder.urlRules = HostRuleLoader.readUrlRuleSet(tokenizer);
			return;
		}
		if (HostRuleLoader.DOMAIN_FILTERS_TOKEN.equals(key)) {
			builder.pathRules = HostRuleLoader.readPathRuleSet(tokenizer);
			return;
		}
		else {
			// A generic record is read as: start, kind number, comma, body, end. Every case must
			// consume the body so readRecordEnd is reached at its end.
			HostRuleLoader.readRuleStart(tokenizer);
			int kind = tokenizer.consumeNumber();
			tokenizer.expectSymbol(',');

			switch (kind) {
				case 1:
					// Kind 1 goes to the plain map under its key, except the WILDCARD key, whose
					// body is skipped.
					if (!HostRuleLoader.WILDCARD.equals(key)) {
						HostRuleLoader.readRuleArray(plainMap, key, tokenizer, factory);
						break;
					}
					HostRuleLoader.skipValue(tokenizer);
					break;

				case 2:
					// Kind 2 is a keyed sub-block stored in the typed map; any other kind is
					// skipped.
					HostRuleLoader.readNestedRuleMap(typedMap, key, tokenizer, factory);
					break;

				default:
					HostRuleLoader.skipValue(tokenizer);
					break;
			}

			HostRuleLoader.readRecordEnd(tokenizer);
		}
	}
}
