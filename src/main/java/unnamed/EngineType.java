/*
 * The two engine types that PageMode and the renderer backends are matched on.
 */
package unnamed;

public enum EngineType {
    OBML,

    Webview
}
