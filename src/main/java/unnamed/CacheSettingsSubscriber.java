/*
 * Event handlers that copy settings and page state into the shared ImageLoaderManager.scheduler.
 * Each handler changes the scheduler's fields and then calls updateIdleState so the scheduler can
 * re-evaluate its idle state. The two toggle handlers skip both steps when the value is unchanged.
 */
package unnamed;

import android.os.SystemClock;

final class CacheSettingsSubscriber {
  private CacheSettingsSubscriber() {}

  CacheSettingsSubscriber(byte ignored) {
    this();
  }

  @Subscribe public final void onCompressionChanged(ToggleState e) {
    ImageLoadSettings scheduler = ImageLoaderManager.scheduler;
    if (scheduler.pinned != e.enabled) {
      scheduler.pinned = e.enabled;
      scheduler.updateIdleState();
    }
  }

  @Subscribe public final void onLowDataChanged(FocusEvent e) {
    ImageLoadSettings scheduler = ImageLoaderManager.scheduler;
    if (scheduler.forced != e.enabled) {
      scheduler.forced = e.enabled;
      scheduler.updateIdleState();
    }
  }

  @Subscribe public final void onImageVisibilityChanged(BooleanTabEvent e) {
    ImageLoadSettings scheduler = ImageLoaderManager.scheduler;
    // Visibility is tracked per tab as a map entry. Showing a tab stamps it with
    // SystemClock.uptimeMillis and hiding it removes the entry; updateIdleState runs either way.
    if (e.enabled) {
      scheduler.lastUsed.put(e.tab, SystemClock.uptimeMillis());
    } else {
      scheduler.lastUsed.remove(e.tab);
    }
    scheduler.updateIdleState();
  }

  @Subscribe public final void onResume(StartpageActivatedEvent e) {
    // Activating the start page sets paused to true, and deactivating it below sets paused back to
    // false.
    ImageLoaderManager.scheduler.setPaused(true);
  }

  @Subscribe public final void onPause(StartpageDeactivatedEvent e) {
    ImageLoaderManager.scheduler.setPaused(false);
  }
}
