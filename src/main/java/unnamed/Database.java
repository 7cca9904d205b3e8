package unnamed;

/**
 * An open SQLite database as the DatabaseCallback sees it.
 */
interface Database {
}
