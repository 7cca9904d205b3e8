package unnamed;

/**
 * How an open bid ended, and the kind that the stats report it under. The kinds' numbers are a
 * guess: the stats numbering is not pinned anywhere in the code (Kind.NO_NETWORK is 5).
 */
public enum BidStatus {
    SUCCESS(Kind.KIND_0),
    NO_BID(Kind.KIND_1),
    TIMEOUT(Kind.KIND_2),
    CLIENT_ERROR(Kind.KIND_3),
    SERVER_ERROR(Kind.KIND_4);

    public final Kind kind;

    BidStatus(Kind kind) {
        this.kind = kind;
    }
}
