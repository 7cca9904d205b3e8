/*
 * Base for an engine's stored file, keeping the store and three strings it was made with: tag
 * becomes name, path becomes hash, host becomes url. create always builds a LocalEngineFile, which
 * joins name and hash into its cache file name.
 */
package unnamed;

abstract class EngineFile {
	protected EngineFile(DataFileStore scope_, String tag, String path, String host) {
		super();

		type = scope_;
		name = tag;
		hash = path;
		url = host;
	}

	static EngineFile create(DataFileStore scope_, String tag, String path, String host) {
		return new LocalEngineFile(scope_, tag, path, host);
	}

	abstract ByteSource loadFile();

	abstract ByteSource storeFile(ByteSource source, boolean flag);

	protected final DataFileStore type;

	protected final String name;

	protected final String hash;

	protected final String url;
}
