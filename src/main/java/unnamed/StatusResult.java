/*
 * Carries either kind 1 with no status, or kind 0 with a LaunchEntryStatus; the byte-taking
 * constructors only reach the private ones.
 */
package unnamed;

public class StatusResult {
    public final int kind;
    public final LaunchEntryStatus status;

    private StatusResult() {
        this.kind = 1;
        this.status = null;
    }

    StatusResult(byte b) {
        this();
    }

    private StatusResult(LaunchEntryStatus status) {
        this.kind = 0;
        this.status = status;
    }

    StatusResult(LaunchEntryStatus status, byte b) {
        this(status);
    }
}
