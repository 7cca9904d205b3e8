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
        // A reset drops the observers (a news card came or went): it registers again, as the
        // other observers do, so the next editions reach this manager.
        AppContext.getProfileManager().addListener(this);
        this.manager.updateSource();
    }

    @Override
    public final void onValueChanged(Object obj) {
        this.manager.feedManager = (Suggestions) obj;
        this.manager.updateSource();
    }
}
