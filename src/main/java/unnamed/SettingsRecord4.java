package unnamed;

/** A settings change for a URL; ignored changes are not reported. */
public final class SettingsRecord4 {
    public final boolean ignored;
    public final String url;
    public final String value;

    public SettingsRecord4(boolean ignored, String url, String value) {
        this.ignored = ignored;
        this.url = url;
        this.value = value;
    }
}
