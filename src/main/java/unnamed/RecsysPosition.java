/*
 * Holds the page index and start point for paging toward older and toward newer items, and writes
 * all four values to the Discover preferences.
 */
package unnamed;

import android.content.SharedPreferences;

final class RecsysPosition {
   public int towardsOlderPageIndex;
   public int towardsOlderStartedAt;
   public int towardsNewerPageIndex;
   public int towardsNewerStartedAt;

   public RecsysPosition() {
   }

   public static void saveRecsysPosition(RecsysPosition position, KeyedValue feed) {
      SharedPreferences.Editor editor = AppContext.getPreferences(PrefName.DISCOVER_SETTINGS).edit();
      // Every key includes the feed's key, e.g. feed key k gives
      // "recsyspos_k_towardsOlderPageIndex", so each feed keeps its own position.
      editor.putInt("recsyspos_" + feed.key + "_towardsOlderPageIndex", position.towardsOlderPageIndex);
      editor.putInt("recsyspos_" + feed.key + "_towardsOlderStartedAt", position.towardsOlderStartedAt);
      editor.putInt("recsyspos_" + feed.key + "_towardsNewerPageIndex", position.towardsNewerPageIndex);
      editor.putInt("recsyspos_" + feed.key + "_towardsNewerStartedAt", position.towardsNewerStartedAt);
      editor.apply();
   }
}
