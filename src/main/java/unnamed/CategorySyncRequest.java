package unnamed;

/**
 * A sync request of the search category store: the payload says what is asked for (0 asks for
 * the categories again after the custom engines moved into their database).
 */
public final class CategorySyncRequest {
    public byte[] payload;
}
