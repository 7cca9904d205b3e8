/*
 * Parses a pushed engine table into an ordered list of EngineRecord objects; read wraps the array
 * in a stream and parse walks it. Each record starts with name and URL, and the fields after that
 * depend on the table version. escape matters only for version 1 tables, where it adds a trailing
 * suggest URL to each record.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

final class EngineTableReader {
	EngineTableReader() {
		super();

		engines = new ArrayList<EngineRecord>();
	}

	private void parse(InputStream stream, boolean escape) throws IOException {
		// A leading 0xFF marks an explicit version; otherwise the byte is the count of a version 1 table.
		int version = 1;
		// Example: bytes FF 02 03 give version 2 and three records, while a leading 03 gives
		// version 1 and three records. A version 1 count can only reach 254, because 255 is taken
		// as the marker.
		int count = StreamCodec.readUnsignedByte(stream);
		if (count == 0xFF) {
			version = StreamCodec.readUnsignedByte(stream);
			count = StreamCodec.readUnsignedByte(stream);
		}

		// Ensure a minimum capacity.
		engines.ensureCapacity(count);

		// Read all of the engines.
		for (int idx = 0; idx != count; idx++) {
			// Add a new record to the output.
			EngineRecord record = new EngineRecord();
			// The record joins the list before its fields are read, so a stream that ends
			// mid-record leaves a partly filled record behind when the IOException propagates.
			engines.add(record);

			// Read the name and url.
			record.name = StreamCodec.readString(stream);
			record.url = StreamCodec.readString(stream);

			// Check the version value.
			if (version >= 2) {
				// Read the suggest url and the favicons.
				record.suggestUrl = StreamCodec.readString(stream);
				record.favicon = EngineRecord.readBytes(stream);
				record.wideFavicon = EngineRecord.readBytes(stream);

				// Skip an unused byte block.
				EngineRecord.readBytes(stream);
			} else {
				// Read the favicon.
				record.favicon = EngineRecord.readBytes(stream);
				
				// Read the suggest Url.
				if (escape) {
					// Callers pass escape true for pushed defaults and false for pushed engine
					// lists.
					record.suggestUrl = StreamCodec.readString(stream);
				}
			}
		}
	}

	final void read(byte[] bytes, boolean escape) throws IOException {
		// Check if there are no bytes.
		if (bytes == null) {
			// A null array leaves the list empty without error, which applyPushedDefault treats as
			// a table with no default engine.
			return;
		}

		parse(new ByteArrayInputStream(bytes), escape);
	}

	final ArrayList<EngineRecord> engines;
}
