package unnamed;

/**
 * The HTTP method of a download's request, as the download record reports it.
 */
public enum MethodKind implements ProtoEnum {
    GET(0),
    POST(1);

    public final int number;

    MethodKind(int number) {
        this.number = number;
    }

    @Override
    public final int getNumber() {
        return number;
    }
}
