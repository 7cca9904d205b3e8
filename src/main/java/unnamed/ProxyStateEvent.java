/*
 * Event carrying a proxy state; TurboEventListener refreshes the WebView proxy on any value.
 */
package unnamed;

public class ProxyStateEvent {
    public final int state;
    public ProxyStateEvent(int state) {
        this.state = state;
    }
}
