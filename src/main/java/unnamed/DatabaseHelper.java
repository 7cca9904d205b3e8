package unnamed;

/**
 * Opens one SQLite database on demand and hands it out as a Database.
 */
interface DatabaseHelper {
	Database getDatabase();

	void setWriteAheadLoggingEnabled(boolean enable);
}
