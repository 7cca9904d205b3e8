/*
 * Slot settings fixed to the reader-mode bottom slot, with style and auto-refresh.
 */
package unnamed;

public class ReaderBottomConfig extends SlotConfig {
  public ReaderBottomConfig(final AdSize style, final boolean autoRefresh) {
    super(AdSpace.READER_MODE_BOTTOM, style, autoRefresh);
  }
}
