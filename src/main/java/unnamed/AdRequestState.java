/*
 * Mutable holder of one preload's queue and the item its result replaced.
 */
package unnamed;

final class AdRequestState {
  AdAdapterItem replacement;
  final AdQueue      queue;

  AdRequestState(final AdQueue queue) { this.queue = queue; }

}
