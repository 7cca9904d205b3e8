/*
 * Slot settings fixed to the reader-mode top slot, with style and auto-refresh.
 */
package unnamed;

public class ReaderTopConfig extends SlotConfig {
  public ReaderTopConfig(final AdSize style, final boolean autoRefresh) {
    super(AdSpace.READER_MODE_TOP, style, autoRefresh);
  }
}
