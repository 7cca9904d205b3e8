/*
 * Callback that reads one value from the tokenizer, such as one element of a list.
 */
package unnamed;

import java.io.IOException;

interface ValueParser {
		void parse(Tokenizer tokenizer) throws IOException, ParseException2;
	}
