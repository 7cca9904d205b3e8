package unnamed;

/**
 * Where a finished download's file name came from, as the download record reports it: the URL,
 * the Content-Disposition header, or the fallback name when the header named no file.
 */
public enum NameKind implements ProtoEnum {
    FROM_URL(0),
    FROM_HEADER(1),
    FALLBACK(2);

    public final int number;

    NameKind(int number) {
        this.number = number;
    }

    @Override
    public final int getNumber() {
        return number;
    }
}
