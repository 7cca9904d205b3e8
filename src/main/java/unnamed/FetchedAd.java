/*
 * Lets a loaded ad build its adapter item for a size.
 */
package unnamed;

public interface FetchedAd {
    LoadedAdItem createAd(AdSize adSize, AdEventHandler eventHandler, AdEventSink adEventSink);
}
