package unnamed;

import android.view.Window;
import android.view.WindowManager;

/**
 * Controls the soft input mode of a window, such as
 * {@link WindowManager.LayoutParams#SOFT_INPUT_ADJUST_RESIZE}, which we call the "resize mode".
 * Mode changes can be applied immediately or after a delay.
 */
public final class SoftInputModeController {

  // Window mode this controller is managing.
  public Window window;

  // Whether this SoftInputModeController is locked to a particular mode.
  public boolean locked;

  // Resize mode to apply
  public int mode = KeyboardEvent.ADJUST_RESIZE;

  /**
   * The scheduled resize mode change, kept so that it can be canceled or replaced when
   * another change is requested before it runs.
   */
  public ModeChangeTask pendingChange;

  /**
   * Counts the input sessions begun. A dialog reads it before it begins its session and hands the
   * value back to endSession.
   */
  public int sessionId;

  /** A dialog's text field takes the keyboard: the window neither resizes nor pans under it. */
  public final void beginSession() {
    sessionId++;
    resetMode();
  }

  /**
   * Ends the session begun after id was read; unless a later session began meanwhile, the window
   * resizes for the keyboard again.
   */
  public final void endSession(int id) {
    if (sessionId == id + 1) {
      requestMode(KeyboardEvent.ADJUST_RESIZE);
    }
  }

  /**
   * Non-zero delay so that a quick request for another mode, or a reset, can cancel this one
   * before it is applied.
   */
  public final void requestMode(int mode) {
    // While locked (the keyboard is being hidden on purpose) requests are ignored.
    if (locked) {
      return;
    }
    scheduleMode(mode, 400);
  }

  /** Keeps the current mode: drops a pending change and ignores requests until setMode. */
  public final void lock() {
    locked = true;
    cancelPending();
  }

  /** Unlocks and applies the given mode at once. */
  public final void setMode(int mode) {
    locked = false;
    scheduleMode(mode, 0);
  }

  public final void resetMode() {
    // Applies right away, or runs any pending change for the same mode at once.
    scheduleMode(KeyboardEvent.ADJUST_NOTHING, 0);
  }

  public final void cancelPending() {
    UiThreads.cancel(pendingChange);
    pendingChange = null;
  }

  /**
   * Change the resize mode to {@code mode}. Cancels pending {@code mode} changes if needed.
   *
   * @param mode The desired resize mode.
   * @param delayMillis The time in milliseconds to wait before applying the mode change.
   */
  private void scheduleMode(int mode, long delayMillis) {
    if (pendingChange != null) {
      // The same mode is already pending. A zero delay runs it now; otherwise it is rescheduled
      // with the new delay.
      if (pendingChange.mode == mode) {
        if (delayMillis == 0) {
          pendingChange.run();
          return;
        }
        cancelPending();
      } else {
        // A different mode was pending. If the current mode is already the one requested, dropping
        // the pending change is enough.
        cancelPending();
        if (this.mode == mode) {
          return;
        }
      }
    } else if (this.mode == mode) {
      return;
    } else if (delayMillis == 0) {
      applyMode(mode);
      return;
    }
    pendingChange = new ModeChangeTask(this, mode);
    UiThreads.postDelayed(pendingChange, delayMillis);
  }

  final void applyMode(int mode) {
    if (window != null) {
      if (mode == KeyboardEvent.ADJUST_RESIZE) {
        window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
      } else if (mode == KeyboardEvent.ADJUST_PAN) {
        window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN |
            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
      } else if (mode == KeyboardEvent.ADJUST_NOTHING) {
        window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING |
            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
      }

      // Only recorded when a window exists, so the same mode is tried again once a window is set.
      this.mode = mode;
    }
  }
}
