/*
 * Feed slot settings: a slot config plus a minimum width, a minimum height and a ratio template.
 */
package unnamed;

public class FeedConfig extends SlotConfig {
  public final int              minWidth, minHeight;
  public final RatioEntry   template;

  public FeedConfig(final AdSpace adSlot, final int minWidth, final int minHeight,
                    final AdSize style, final RatioEntry template, final boolean autoRefresh) {
    super(adSlot, style, autoRefresh);
    this.minWidth = minWidth;
    this.minHeight = minHeight;
    this.template = template;
  }
}
