/*
 * Keeps engine files as cache files named from the store, name and hash. saveBytes and storeFile
 * either write the bytes to that file and return a source that reads it lazily, or keep the bytes
 * in memory under the same key. loadFile returns a lazy source only if the file already exists.
 * Failures end in a null source or, where write errors are ignored, in a source whose file may be
 * missing.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

final class LocalEngineFile extends EngineFile {
    LocalEngineFile(DataFileStore scope_, String tag, String path, String host) {
        super(scope_, tag, path, host);
    }

    private ByteSource saveBytes(byte[] bytes, boolean flag) {
		// Declare the file source.
        ByteSource source;
        if (bytes == null) {
			source = null;
        } else {
            if (flag) {
                try {
                    FileUtils2.writeBytes(bytes, CacheFiles.fileFor(getCachePath()));
                } catch (IOException exception) {
					// INTENTIONALLY EMPTY
                }
                // Once written, the array is dropped so the source rereads the file; a write error
                // is ignored, so later reads may return null.
                bytes = null;
            }
			// With flag false the bytes stay in memory, and the key serves only for hashing and
			// for later reads if the data is absent.
			source = new CachedBytes(getCachePath(), bytes);
        }

		return source;
    }

    private String getCachePath() {
        String path;
        // Only the search engine store keeps engine files (see SearchEngineEntry.createFile).
        switch (type) {
            case SEARCH_ENGINES: 
                // Example: name "icon" and hash "ab12" give "/searchengine_icon_ab12", which
                // CacheFiles maps to searchengine_icon_ab12 in the files directory; every other
                // store yields null.
                path = "/searchengine_" + name + "_" + hash;
                break;
            default: 
                path = null;
        }
        return path;
    }

    @Override
    final ByteSource loadFile() {
        ByteSource local;
        
        // The file is only checked for existence here; its bytes are read later, on each getBytes
        // call.
        if (CacheFiles.fileFor(getCachePath()).exists()) {
			local = new CachedBytes(getCachePath(), null);
		} else {
			local = null;
		}

        return local;
    }

    @Override
    final ByteSource storeFile(ByteSource source, boolean flag) {
        ByteSource local;

        // Check if writing is even needed.
        if (source == null) {
            local = null;

            return local;
        }

        // Check if the source is a cached source.
		if (source instanceof CachedBytes) {
			String path = ((CachedBytes)source).key;

			try {
				if (flag) {
					File cache = CacheFiles.fileFor(getCachePath());
					File file = CacheFiles.fileFor(path);
					// The copy happens on disk without loading the bytes; on failure the partial
					// target is deleted and the thrown IOException turns the result into null
					// below.
					if (FileUtils2.copyFile(file, cache)) {
						local = new CachedBytes(getCachePath(), null);
					} else {
						cache.delete();

						throw new IOException("Copy failed");
					}
				} else {
					// Without flag, the source file's bytes are read into memory and kept there
					// rather than written to this file's path.
					local = saveBytes(FileUtils2.readBytes(CacheFiles.fileFor(path)), flag);
				}
			} catch (IOException exception) {
				local = null;
			}
		} else {
			// Any other source is asked for its bytes, and a null result gives a null source.
			local = saveBytes(source.getBytes(), flag);
		}

        return local;
    }
}
