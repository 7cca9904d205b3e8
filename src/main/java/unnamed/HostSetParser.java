/*
 * Each call reads one string value from the tokenizer and adds it to the caller's host set;
 * duplicates collapse in the HashSet.
 */
package unnamed;

import java.io.IOException;
import java.util.HashSet;

final class HostSetParser implements ValueParser {
		final HashSet hosts;
		
		HostSetParser(HashSet hostSet) {
			hosts = hostSet;
		}
		@Override
		public final void parse(Tokenizer tokenizer) throws IOException, ParseException2 {
			ByteString host = tokenizer.consumeString();
			hosts.add(host);
		}
	}
