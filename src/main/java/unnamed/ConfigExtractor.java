/*
 * Stateless singleton Mapper that takes a FeedItemBase and returns its adSlot cast to
 * EventPayload; any other input throws ClassCastException.
 */
package unnamed;

public final class ConfigExtractor implements Mapper {
    public static final Mapper INSTANCE;

    static {
        INSTANCE = new ConfigExtractor();
    }

    private ConfigExtractor() {
    }

    @Override
    public final Object map(Object obj) {
        return (EventPayload) ((FeedItemBase) obj).adSlot;
    }
}
