/*
 * Reads a string set for each property key and stores it under that key; empty sets are not
 * stored, so a lookup of that key returns null instead.
 */
package unnamed;

import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;

final class SuffixSetMapHandler implements PropertyHandler {
		final HashMap sets;
		
		SuffixSetMapHandler(HashMap setMap) {
			sets = setMap;
		}
		@Override
		public final void handle(ByteString key, Tokenizer tokenizer) throws IOException, ParseException2 {
			HashSet values = HostRuleLoader.readStringSet(tokenizer);
			
			if (!values.isEmpty()) {
				sets.put(key, values);
			}

		}
	}
