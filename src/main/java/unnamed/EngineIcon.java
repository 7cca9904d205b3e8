/*
 * Binds an icon to an engine entry. With no path its source stays null; otherwise the engine's
 * file stores the given bytes, passing save through, or loads existing data when no bytes are
 * given.
 */
package unnamed;

final class EngineIcon {
	EngineIcon(SearchEngineEntry base, String tag, String path, ByteSource bytes, boolean save) {
		super();

		engine = base;

		if (path != null) {
			EngineFile file = engine.createFile(tag, path);
			if (bytes != null) {
				source = file.storeFile(bytes, save);
			} else {
				source = file.loadFile();
			}
		}
	}

	ByteSource source;

	final SearchEngineEntry engine;
}
