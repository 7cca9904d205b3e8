package unnamed;

/**
 * Notified after one ad item has replaced another in the list.
 */
interface AdReplacementListener {
  public void onReplaced(final AdItem2 prev, final AdItem2 next);
}
