/*
 * Describes a source engine: name, URL, suggest URL, favicon, and preferred and enabled flags.
 */
package unnamed;

public interface EngineInfo {
    public abstract String getName();

    public abstract String getUrl();

    public abstract String getSuggestUrl();

    public abstract ByteSource getFavicon();

    public abstract boolean isPreferred();

    public abstract boolean isEnabled();
}
