/*
 * Keeps the sets of clicked and impressed article URLs and saves them to a file in batches. The
 * constructor starts TrackingLoadTask, which fills the sets and sets ready; until then
 * scheduleFlush does nothing. The first change after a save posts a message delayed by five
 * seconds, and later changes only raise pendingCount. When the message arrives, a TrackingSaveTask
 * starts with that count.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public final class RecsysTracker implements ArticleListener {
   boolean ready;
   /**
    * The number of changes since the last save; zero means no save is scheduled. TrackingSaveTask
    * resets it when it finishes.
    */
   int pendingCount;
   private final Handler handler = new Handler(Looper.getMainLooper()) {
      @Override
      public final void handleMessage(Message message) {
         switch(message.what) {
         case 1:
            RecsysTracker tracker = RecsysTracker.this;
            AsyncTaskHelper.executeSafely(new TrackingSaveTask(tracker, tracker.pendingCount), new Void[0]);
         default:
         }
      }
   };
   public final Set<String> clicked = new HashSet<>();
   final Set<String> impressions = new HashSet<>();

   public RecsysTracker() {
      AsyncTaskHelper.executeSafely(new TrackingLoadTask(this), new Void[0]);
   }

   public final void scheduleFlush() {
      if(this.ready) {
         // Only the first change schedules the message, so a burst of changes produces one save.
         if(this.pendingCount == 0) {
            this.handler.sendEmptyMessageDelayed(1, TimeUnit.SECONDS.toMillis(5L));
         }

         ++this.pendingCount;
      }

   }

   public final void recordImpression(NewsArticle article) {
      // Only a URL not seen before counts. Repeats neither post the event nor schedule a save.
      if(this.impressions.add(article.url)) {
         EventBus.post(new NewsPushToken());
         this.scheduleFlush();
      }

   }

   @Override
   public final void onArticlesChanged(List<NewsArticle> articles) {
      // Removes the given articles' URLs from both sets. Before the saved sets have loaded, the
      // whole call is ignored.
      if(this.ready) {
         for(NewsArticle article : articles) {
            this.clicked.remove(article.url);
            this.impressions.remove(article.url);
         }

         this.scheduleFlush();
      }

   }
}
