package unnamed;

/**
 * Gives factories for impression and click views.
 */
interface AdEventSource {

  ViewHolderFactory3 getImpressions();
  ViewHolderFactory3 getClicks();
}
