package unnamed;

/**
 * What a migration step writes its migrated data into (a bookmark sink, a page sink, the tab
 * state); steps that only move files take none.
 */
public interface MigrationInput {
}
