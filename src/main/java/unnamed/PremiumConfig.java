/*
 * Slot settings fixed to the premium slot, with a style and an auto-refresh flag.
 */
package unnamed;

public class PremiumConfig extends SlotConfig {
  public PremiumConfig(final AdSize style, final boolean autoRefresh) {
    super(AdSpace.PREMIUM, style, autoRefresh);
  }
}
