package unnamed;

/**
 * Each mode fixes its engine and renderer; only OBML uses the OBML engine.
 */
public enum PageMode {
    OBML(EngineType.OBML, Category2.ONE),

    WebviewTurbo(EngineType.Webview, Category2.TWO),

    WebviewDirect(EngineType.Webview, Category2.THREE),

    Reader(EngineType.Webview, Category2.FOUR);

    public final EngineType engine;
    public final Category2 renderer;

    PageMode(EngineType engine, Category2 renderer) {
        this.engine = engine;
        this.renderer = renderer;
    }
}
