/*
 * Runs one step of the loading animation and reposts itself every 700 ms until OmniBarProgress
 * cancels it.
 */
package unnamed;

import com.opera.android.OmniBar;
import com.opera.android.custom_views.LightningView;
import com.opera.android.custom_views.ProgressBar;

final class ProgressTicker implements Runnable {
   final OmniBarProgress owner;

   private ProgressTicker(OmniBarProgress owner) {
      this.owner = owner;
   }

   /**
    * The byte argument is ignored.
    */
   ProgressTicker(OmniBarProgress owner, byte b) {
      this(owner);
   }

   @Override
   public final void run() {
      OmniBar omniBar = this.owner.omniBar;
      LightningView tab = omniBar.getTab();
      // Each step flips the tab's direction flag and restarts its timer before redrawing it.
      tab.reversed = !tab.reversed;
      tab.startTime = System.currentTimeMillis();
      tab.invalidate();
      ProgressBar progressBar = this.owner.progressBar;
      // The shimmer runs again only over a bar at least as wide as the shimmer itself.
      if (!(progressBar.progressRect.width() < ProgressBar.DEFAULT_WIDTH)) {
         progressBar.shimmerStartTime = System.currentTimeMillis();
         progressBar.invalidate();
      }

      UiThreads.postDelayed(this, 700L);
   }
}
