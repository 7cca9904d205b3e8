/*
 * The outcome of a fetch, with each constant paired with the lowercase status string it reports.
 */
package unnamed;

public enum FetchResult2 {
    SUCCESS("success"),
    FAILURE("failure"),
    FAILURE_NETWORK("failure_network"),
    FAILURE_TIMEOUT("failure_timeout");

    public final String statusValue;

    FetchResult2(String status) {
        this.statusValue = status;
    }
}
