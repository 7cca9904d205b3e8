package om;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the compression proxy of the native library "om" (which can't be had): it keeps,
 * per proxy, what the Java side handed it (error strings, start identity, settings, commands,
 * key and certificate). There is no proxy engine behind it, so a started proxy listens on no port
 * (start answers 0: the WebView then goes direct), gives every URL the default slot (0: no OBML)
 * and its poll just waits a while.
 */
public final class TurboProxyStore {
    /** What one proxy was given. */
    public static final class State {
        public String errorTitle;
        public String errorMessage;
        public Map<String, Object> start;
        public final Map<String, String> settings = new HashMap<>();
        public final List<String> commands = new ArrayList<>();
        public byte[] privateKey;
        public byte[] certificate;
    }

    private static final Map<Object, State> states = new IdentityHashMap<>();

    private TurboProxyStore() {
    }

    public static synchronized State get(Object proxy) {
        State state = states.get(proxy);
        if (state == null) {
            state = new State();
            states.put(proxy, state);
        }
        return state;
    }

    public static synchronized void setErrorStrings(Object proxy, String title, String message) {
        State state = get(proxy);
        state.errorTitle = title;
        state.errorMessage = message;
    }

    public static synchronized int start(Object proxy, Map<String, Object> identity) {
        get(proxy).start = identity;
        return 0;
    }

    public static synchronized int status(Object proxy) {
        return get(proxy).start != null ? 0 : -1;
    }

    public static int slotForUrl(Object proxy, String url, String referrer) {
        return 0;
    }

    public static void poll(Object proxy) {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static synchronized void command(Object proxy, String command) {
        get(proxy).commands.add(command);
    }

    public static synchronized void setSetting(Object proxy, String key, String value) {
        get(proxy).settings.put(key, value);
    }

    public static synchronized void setKeyAndCertificate(Object proxy, byte[] privateKey, byte[] certificate) {
        State state = get(proxy);
        state.privateKey = privateKey;
        state.certificate = certificate;
    }
}
