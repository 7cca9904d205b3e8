// Stand-in for the ad SDK's native app install ad (an app promotion native ad of the Google mobile
// ads SDK, which the build cannot have): only what the app reads of it, written from its callers.
// No ad is ever served through it here.
package unnamed;

/**
 * A loaded native app install ad: its texts, as the SDK hands them over. The same SDK object as
 * AppInstallAdObject, as its load listener hands it over.
 */
public abstract class NativeAppInstallAd2 extends AppInstallAdObject {
    public abstract CharSequence getHeadline();

    public abstract CharSequence getBody();

    public abstract CharSequence getCallToAction();
}
