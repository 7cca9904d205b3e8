package unnamed;

import android.view.KeyEvent;

/**
 * Helpers for recognizing the enter key.
 */
public final class EnterKeys {

  /**
   * Returns whether the event is the physical enter key.
   *
   * @param event the key event to check, may be null.
   * @return true if the given event is the physical enter key, and false otherwise.
   */
  public static boolean isEnterKey(KeyEvent event) {
    return event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
  }

  /**
   * Returns whether the event is the physical enter key being pressed down.
   *
   * @param event the key event to check, may be null.
   * @return true if the given event is the physical enter key and it is down, false otherwise.
   */
  public static boolean isEnterKeyDown(KeyEvent event) {
    // Checks for null through isEnterKey before getAction, so a null event returns false.
    return isEnterKey(event) && event.getAction() == KeyEvent.ACTION_DOWN;
  }
}
