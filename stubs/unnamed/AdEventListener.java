/*
 * Stand-in for an internal of the Audience Network ad SDK (not served by any registry): what its ad
 * core tells the native ad about one ad.
 */
package unnamed;

public interface AdEventListener {
    void onLoaded();

    void onError(ErrorInfo errorInfo);

    void onClicked();

    void onImpression();
}
