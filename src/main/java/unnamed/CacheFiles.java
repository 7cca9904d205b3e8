/*
 * Resolves a path under the app's files directory, looked up once and kept, dropping one leading
 * slash so "/a" and "a" give the same file.
 */
package unnamed;

import java.io.File;

final class CacheFiles {
	static File fileFor(String path) {
		UiThreads.init();
		if (filesDir == null) {
			filesDir = AppContext.getContext().getFilesDir().getAbsoluteFile();
		}

		// The path must be non-null and non-empty, since charAt(0) is read first.
		return path.charAt(0) == '/' ? new File(filesDir, path.substring(1)) : new File(filesDir, path);
	}

	private static File filesDir;
}
