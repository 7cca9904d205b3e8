/*
 * Records the new item of a completed swap in the shared request state, ignoring the item it
 * replaced.
 */
package unnamed;

final class ReplacementCapture implements AdReplacementListener {

  private final AdRequestState state;

  ReplacementCapture(final AdRequestState state) {
    this.state = state;
  }

  @Override
  public final void onReplaced(final AdAdapterItem prev, final AdAdapterItem next) {
    this.state.replacement = next;
  }
}
