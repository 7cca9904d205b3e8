// Stand-in for the ad SDK's native content ad (an article-style native ad of the Google mobile ads
// SDK, which the build cannot have): only what the app reads of it, written from its callers. No
// ad is ever served through it here.
package unnamed;

/**
 * A loaded native content ad: its texts, as the SDK hands them over. The same SDK object as
 * ContentAdObject, as its load listener hands it over.
 */
public abstract class NativeContentAd2 extends ContentAdObject {
    public abstract CharSequence getHeadline();

    public abstract CharSequence getBody();

    public abstract CharSequence getCallToAction();
}
