/*
 * Outcome of one token request: a FetchStatus code plus the token, which is null when only a
 * status is given.
 */
package unnamed;

final class FetchResult {
    public final int status;
    public final String token;

    FetchResult(int status) {
        this(status, null);
    }

    FetchResult(int status, String token) {
        this.status = status;
        this.token = token;
    }
}
