/*
 * Turns the omni bar's loading display on and off, and starts or cancels the repeating
 * ProgressTicker to match.
 */
package unnamed;

import com.opera.android.OmniBar;
import com.opera.android.custom_views.ProgressBar;

final class OmniBarProgress {
   final OmniBar omniBar;
   final ProgressBar progressBar;
   private boolean shown;
   private final ProgressTicker ticker = new ProgressTicker(this, (byte)0);

   OmniBarProgress(OmniBar omniBar, ProgressBar progressBar) {
       this.omniBar = omniBar;
       this.progressBar = progressBar;
   }

   final void setLoading(boolean loading) {
       // Repeating the current state does nothing, so the ticker is never started twice.
       if (this.shown != loading) {
           this.shown = loading;
           this.omniBar.setProgress(this.shown);
           if (this.shown) {
               this.progressBar.setProgress(0.0f, false);
               // Running the ticker directly draws the first step at once; it then reposts itself,
               // and cancel removes this same instance.
               this.ticker.run();
           } else {
               UiThreads.cancel(this.ticker);
           }
       }
   }
}
