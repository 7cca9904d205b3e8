/*
 * Exposes an ad's impression and click sources as holder factories.
 */
package unnamed;

interface AdEventSource {

  ViewTypeHolderFactory getImpressions();
  ViewTypeHolderFactory getClicks();
}
