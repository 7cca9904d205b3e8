package unnamed;

/**
 * What the tab migration step writes into: the tabs it migrates go to migratedTabs, which the
 * session restore then appends to the restored session.
 */
final class SessionState2$1 implements MigrationInput {
    final SessionState2 sessionState;
    final TabSetState migratedTabs;

    SessionState2$1(SessionState2 sessionState, TabSetState migratedTabs) {
        this.sessionState = sessionState;
        this.migratedTabs = migratedTabs;
    }

    /** Adds one migrated tab. */
    public final void addTab(TabState2 tab) {
        migratedTabs.tabs.add(tab);
    }
}
