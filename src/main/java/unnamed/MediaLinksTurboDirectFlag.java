/*
 * Declares "MediaLinksTurboDirect", constructed with the boolean true and registered in
 * FeatureFlags.
 */
package unnamed;

public final class MediaLinksTurboDirectFlag extends AbstractTitledItem {

    MediaLinksTurboDirectFlag() {
        super("MediaLinksTurboDirect",
                "Get media links from server in turbo and direct mode",
                "Decides if should try to get media links from server",
                true);
    }
}
