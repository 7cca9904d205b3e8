/*
 * Storage for the history file; load treats FileNotFoundException from openStorage as meaning no
 * history has been saved yet.
 */
package unnamed;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

interface HistoryStorage {
	InputStream openStorage(DataFileStore scope, String name)
			throws FileNotFoundException;

	void writeStorage(DataFileStore scope, String name, byte[] content)
			throws IOException;
}
