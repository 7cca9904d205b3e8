/*
 * Owns the live feedback bundle and saves it to SharedPreferences in batches. The constructor
 * loads the stored current and processed bundles and merges both into one current bundle. Each
 * change notification either saves at once on the tenth change since the last save or schedules a
 * save ten seconds later on the handler. flush clears the processed bundle, first merging it back
 * into the current one when the task was not accepted, and then saves.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Handler;

public final class FeedbackManager implements FeedbackListener {
  private final Handler handler;
  private final FeedbackStore store;
  public FeedbackBundle currentBundle;
  /**
   * Null after construction and after flush; while null, persist stores a null string under its
   * key.
   */
  public FeedbackBundle processedBundle;
  /**
   * Number of changes since the last save; persist resets it to zero.
   */
  public int count;
  private boolean enabled;
  /**
   * True while flushTask is posted, so a burst of changes posts it only once.
   */
  private boolean scheduled;
  private Runnable flushTask = this::persist;

  public FeedbackManager(FeedbackStore store, Handler handler) {
    this.store = store;
    this.handler = handler;
    this.currentBundle = store.loadBundle("currentFeedbackBundle", this);
    if (this.currentBundle == null) {
      this.currentBundle = new FeedbackBundle(this);
    }

    // loadBundle returns null for a missing or unreadable entry, and mergeFrom ignores null, so a
    // clean start yields an empty current bundle.
    this.currentBundle.mergeFrom(store.loadBundle("processedFeedbackBundle", this));
    this.processedBundle = null;
    this.enabled = true;
  }

  public final PlacementFeedback getFeedback(long placementId) {
    return this.currentBundle.getPlacementFeedback(placementId);
  }

  public final SpaceFeedback getSpaceFeedback(String name) {
    return this.currentBundle.getSpaceFeedback(name);
  }

  @Override
  public final void onChanged() {
    if (this.enabled) {
      this.count++;
      // Example: the tenth change since the last save writes synchronously, while the first change
      // posts flushTask to run after 10000 ms.
      if (this.count >= 10) {
        this.persist();
      } else if (!this.scheduled) {
        this.scheduled = true;
        this.handler.postDelayed(this.flushTask, 10000L);
      }
    }
  }

  public final void flush(boolean taskAccepted) {
    if (!taskAccepted) {
      try {
        // mergeFrom ignores a null processed bundle and throws only on a class mismatch, which is
        // reported here rather than rethrown.
        this.currentBundle.mergeFrom(this.processedBundle);
      } catch (IllegalArgumentException e) {
        CrashReporter.report(e);
      }
    }

    this.processedBundle = null;
    this.persist();
  }

  public final void persist() {
    // Cancels any pending delayed save so that the scheduled path and the immediate path do not
    // both write.
    if (this.scheduled) {
      this.handler.removeCallbacks(this.flushTask);
      this.scheduled = false;
    }

    FeedbackBundle current = this.currentBundle;
    FeedbackBundle processed = this.processedBundle;
    SharedPreferences.Editor editor = this.store.prefs.edit();
    editor.putString("currentFeedbackBundle", current.toJson(true).toString());
    editor.putString("processedFeedbackBundle", processed != null ? processed.toJson(true).toString() : null);
    // apply commits to memory at once and writes to disk in the background.
    editor.apply();
    this.count = 0;
  }
}
