/*
 * Base settings that every ad slot shares: which slot it is, its ad size style and whether it
 * refreshes automatically.
 */
package unnamed;

public abstract class SlotConfig {
  public final AdSpace slot;
  public final AdSize   style;
  public final boolean  autoRefresh;

  protected SlotConfig(final AdSpace slot, final AdSize style, final boolean autoRefresh) {
    this.slot = slot;
    this.style = style;
    this.autoRefresh = autoRefresh;
  }

}
