/*
 * Callback given a property key and the tokenizer positioned at that key's value.
 */
package unnamed;

import java.io.IOException;

interface PropertyHandler {
		void handle(ByteString key, Tokenizer tokenizer) throws IOException, ParseException2;
	}
