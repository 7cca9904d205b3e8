package unnamed;

/** Posted when the configuration of the installed version is known. */
public final class ConfigEvent {
    public final boolean restored;
    public final int version;
    public final String label;

    public ConfigEvent(boolean restored, int version, String label) {
        this.restored = restored;
        this.version = version;
        this.label = label;
    }
}
