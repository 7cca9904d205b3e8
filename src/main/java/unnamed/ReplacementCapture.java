package unnamed;

/**
 * Records the new item so a later load can target it.
 */
final class ReplacementCapture implements AdReplacementListener {

  private final AdRequestState state;

  ReplacementCapture(final AdRequestState state) {
    this.state = state;
  }

  @Override
  public final void onReplaced(final AdItem2 prev, final AdItem2 next) {
    this.state.replacement = next;
  }
}
