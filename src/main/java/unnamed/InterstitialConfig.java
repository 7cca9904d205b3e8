/*
 * Interstitial settings: a minimum interval in seconds, a per-session cap, include and exclude tag
 * lists and a skip-first flag, always bound to the interstitial slot.
 */
package unnamed;

import java.util.List;

public class InterstitialConfig extends SlotConfig {
  public final int      minIntervalSec;
  public final int      maxPerSession;
  public final List<String> includeTags, excludeTags;
  public final boolean  skipFirst;

  public InterstitialConfig(final int minIntervalSec, final int maxPerSession,
                            final List<String> includeTags, final List<String> excludeTags,
                            final boolean skipFirst, final AdSize style, final boolean autoRefresh) {
    super(AdSpace.INTERSTITIAL, style, autoRefresh);
    this.minIntervalSec = minIntervalSec;
    this.maxPerSession = maxPerSession;
    this.includeTags = includeTags;
    this.excludeTags = excludeTags;
    this.skipFirst = skipFirst;
  }

  /**
   * True on the first keyword found as a substring of string; an empty keyword list gives false,
   * and an empty keyword matches any string.
   */
  final static boolean containsAny(final String string, final List<String> keywords) {
    for (final String keyword : keywords) {
      if (string.contains(keyword)) {
        return true;
      }
    }
    return false;
  }
}
