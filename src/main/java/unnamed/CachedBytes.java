/*
 * Byte source keyed by a cache path. getBytes returns the in-memory array when one was given;
 * otherwise it rereads the key's cache file on every call and yields null if reading fails.
 * Equality is identity, while the hash comes from the key.
 */
package unnamed;

import java.io.IOException;

final class CachedBytes implements ByteSource {
	CachedBytes(String hash, byte[] bytes) {
		super();

		key = hash;

		data = bytes;
	}

	@Override
	public final byte[] getBytes() {
		byte[] bytes;

		if (data == null) {
			bytes = null;

			try {
				bytes = FileUtils2.readBytes(CacheFiles.fileFor(key));
			} catch (IOException exception) {
				// INTENTIONALLY EMPTY
			}
		} else {
			bytes = data;
		}

		return bytes;
	}

	@Override
	public final boolean equals(Object obj) {
		return obj == this;
	}

	@Override
	public final int hashCode() {
		return key.hashCode();
	}

	final String key;

	private byte[] data;
}
