package unnamed;

/**
 * Keeps the manager's feed manager in step with the profile value.
 */
final class ProfileListener implements ValueObserver {
    final NewsSourceManager manager;

    ProfileListener(NewsSourceManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onReset() {
        this.manager.feedManager = null;
        // After a reset, later profile changes no longer reach this manager.
        AppContext.getProfileManager().removeListener(this);
        this.manager.updateSource();
    }

    @Override
    public final void onValueChanged(Object obj) {
        this.manager.feedManager = (Suggestions) obj;
        this.manager.updateSource();
    }
}
