/*
 * Creates one rule from a record, and typed arrays to hold the rules.
 */
package unnamed;

import java.io.IOException;

interface RuleMatcherFactory<T extends RuleParserBase> {
	T create(Tokenizer tokenizer) throws IOException, ParseException2;

	T[] newArray(int size);
}
