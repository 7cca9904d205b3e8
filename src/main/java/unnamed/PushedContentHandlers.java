package unnamed;

import java.util.EnumMap;
import java.util.Map;

/**
 * Where content that the server pushes goes: one handler per kind of content. Content arriving
 * for a kind is handed to its handler; content of a kind with no handler is dropped.
 */
public final class PushedContentHandlers {
    /** Takes the content of one pushed kind, with its version. */
    public interface Handler {
        void onPushedContent(byte[] data, int version);
    }

    private static final Map<PushedContentType, Handler> handlers =
            new EnumMap<PushedContentType, Handler>(PushedContentType.class);

    private PushedContentHandlers() {
    }

    public static synchronized void register(PushedContentType type, Handler handler) {
        handlers.put(type, handler);
    }

    /** Hands pushed content to the handler of its kind; returns whether one took it. */
    public static boolean deliver(PushedContentType type, byte[] data, int version) {
        Handler handler;
        synchronized (PushedContentHandlers.class) {
            handler = handlers.get(type);
        }
        if (handler == null) {
            return false;
        }
        handler.onPushedContent(data, version);
        return true;
    }
}
