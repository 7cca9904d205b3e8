// Stand-in for the Audience Network SDK's missing dependency report (the SDK is not served by any registry): what is
// missing.
package unnamed;

public final class DependencyError {
    public final String message;

    public DependencyError(String message) {
        this.message = message;
    }
}
