// Stand-in for the Audience Network SDK's ad error kinds (the SDK is not served by any registry): the ones this build
// reports.
package unnamed;

public enum AdErrorType {
    MISSING_DEPENDENCIES_ERROR,
    NO_FILL
}
