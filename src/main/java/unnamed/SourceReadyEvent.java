package unnamed;

/**
 * Posted once the saved downloads of one engine have been loaded into the download manager.
 */
public final class SourceReadyEvent {
    public final EngineType engine;

    public SourceReadyEvent(EngineType engine) {
        this.engine = engine;
    }
}
