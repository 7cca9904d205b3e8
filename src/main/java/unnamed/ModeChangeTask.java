package unnamed;

/**
 * A runnable that changes the resize mode after a delay, allowing another resize mode to
 * be scheduled before the first runnable fires.
 */
final class ModeChangeTask implements Runnable {
  public final int mode;
  final SoftInputModeController owner;

  ModeChangeTask(SoftInputModeController owner, int mode) {
    this.owner = owner;
    this.mode = mode;
  }

  @Override
  public final void run() {
    // Clears the owner's pending reference first so that applyMode runs with no stale task left.
    owner.cancelPending();
    owner.applyMode(mode);
  }
}
