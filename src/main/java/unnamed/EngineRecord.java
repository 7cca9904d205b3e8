/*
 * Holds one parsed engine table record. readBytes reads an optional block, and wrapBytes turns a
 * possibly null array into a ByteArraySource or null.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

final class EngineRecord {
	static ByteSource wrapBytes(byte[] bytes) {
		ByteSource source;

		if (bytes != null) {
			source = new ByteArraySource(bytes);
		} else {
			source = null;
		}

		return source;
	}

	static byte[] readBytes(InputStream stream) throws IOException {
		byte[] bytes;

		if (!StreamCodec.readBoolean(stream)) {
			bytes = null;
		} else {
			// A false flag means no block; otherwise the mask keeps the length in 0..65535 and
			// that many bytes follow.
			int length = StreamCodec.readUnsignedShort(stream) & 0xFFFF;

			bytes = StreamCodec.readBytes(stream, length);
		}

		return bytes;
	}

	String name;

	String url;

	byte[] favicon;

	byte[] wideFavicon;

	String suggestUrl;
}
