package unnamed;

/**
 * Schema version of a database and what to do when it is created or its version moves up.
 */
abstract class DatabaseCallback {
	final int version;

	DatabaseCallback(int version) {
		this.version = version;
	}

	abstract void onCreate(Database database);

	abstract void onUpgrade(Database database, int oldVersion, int newVersion);
}
