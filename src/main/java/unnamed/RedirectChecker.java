package unnamed;

/**
 * Checks that an ad can fill a slot of the given card size: it needs an image of that size.
 */
final class RedirectChecker {
    private final AdSize style;

    RedirectChecker(AdSize style) {
        this.style = style;
    }

    final boolean accepts(FeedItemBase ad) {
        return ad != null && ad.hasUrl(style);
    }
}
