package unnamed;

/**
 * Four ids reported together in the stats report. Posted on the bus; the stats handler records it.
 */
public final class IdSetEvent {
    public final long id0;
    public final long id1;
    public final long id2;
    public final long id3;

    public IdSetEvent(long id0, long id1, long id2, long id3) {
        this.id0 = id0;
        this.id1 = id1;
        this.id2 = id2;
        this.id3 = id3;
    }
}
