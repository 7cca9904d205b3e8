// Stand-in for the Audience Network SDK's ad loader states (the SDK is not served by any registry).
package unnamed;

public enum AdLoadState {
    LOADING,
    DESTROYED
}
