/*
 * HistoryStorage that passes each open and write straight to FileStorage under the given scope and
 * name.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

final class HistoryFileStorage implements HistoryStorage {

	@Override
    public final InputStream openStorage(DataFileStore scope, String name)
			throws FileNotFoundException {
		return FileStorage.open(scope, name);
	}

	@Override
    public final void writeStorage(DataFileStore scope, String name, byte[] data)
			throws IOException {
		FileStorage.write(scope, name, data);
	}

	HistoryFileStorage() {
	}
}
