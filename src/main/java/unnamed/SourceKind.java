package unnamed;

/**
 * How a download was fetched, as the download record reports it: through the OBML save
 * service (OBSP), directly with the page's headers, or by the web view.
 */
public enum SourceKind implements ProtoEnum {
    OBSP(0),
    DIRECT(1),
    WEBVIEW(2);

    public final int number;

    SourceKind(int number) {
        this.number = number;
    }

    @Override
    public final int getNumber() {
        return number;
    }
}
