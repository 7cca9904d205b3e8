/*
 * Page modes, each pairing an engine type with a renderer type. Three modes run on the Webview
 * engine; only OBML runs on the OBML engine.
 */
package unnamed;

public enum PageMode {
    OBML(EngineType.OBML, RendererType.ONE),

    WebviewTurbo(EngineType.Webview, RendererType.TWO),

    WebviewDirect(EngineType.Webview, RendererType.THREE),

    Reader(EngineType.Webview, RendererType.FOUR);

    public final EngineType engine;
    public final RendererType renderer;

    PageMode(EngineType engine, RendererType renderer) {
        this.engine = engine;
        this.renderer = renderer;
    }
}
