/*
 * Callback told which item replaced which when an ad swap completes.
 */
package unnamed;

interface AdReplacementListener {
  public void onReplaced(final AdAdapterItem prev, final AdAdapterItem next);
}
