/*
 * Immutable record of an engine, a MediaCategory result and a long timestamp.
 */
package unnamed;

public class LoadInfo {
    public final EngineType engine;
    public final MediaCategory result;
    public final long timestamp;

    public LoadInfo(EngineType engine, MediaCategory result, long timestamp) {
        this.engine = engine;
        this.result = result;
        this.timestamp = timestamp;
    }
}
