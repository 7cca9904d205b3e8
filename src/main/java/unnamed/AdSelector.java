/*
 * Maps the last viewed ad item, possibly null, to one to refill.
 */
package unnamed;

interface AdSelector {
  public TitledAd select(final AdAdapterItem adItem);
}
