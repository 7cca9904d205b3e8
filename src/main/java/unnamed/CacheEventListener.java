/*
 * Collects tab ids while the startup tabs are being restored. On the first startup intent event it
 * deletes the cached files of every other id. After that, the files of closed tabs are deleted
 * directly.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks the ids of open tabs until the startup's tabs are restored, then deletes the files of all
 * other tabs.
 */
final class CacheEventListener {
  private List<Integer> ids;
  private boolean closed;

  public CacheEventListener(ArrayList<Integer> opened) {
    ids = new ArrayList<>();
    ids.addAll(opened);
  }

  @EventHandler
  public void onCacheClose(StartupIntentEvent event) {
    if (!closed) {
      closed = true;
      MapFileCache.deleteUnlisted(ids);
      // The list is dropped once it has been used; the handlers that read it check closed first,
      // so it is not touched again.
      ids = null;
    }
  }

  @EventHandler
  public void onPageLoaded(TabAddedEvent event) {
    if (!closed) {
      ids.add(event.tab.getId());
    }
  }

  @EventHandler
  public void onPageRemoved(TabRemovedEvent event) {
    // OBML tabs keep their files when removed; for other tabs the file is deleted at once.
    if (event.tab.getPageMode() == PageMode.OBML) {
      return;
    }
    MapFileCache.deleteCachedFile(event.tab.getId());
  }

  @EventHandler
  public void onPageDiscarded(TabClosedEvent event) {
    if (!closed) {
      // Integer.valueOf selects remove(Object), so the id is removed by value and not as a list
      // index; a dropped id then loses its file in deleteUnlisted.
      ids.remove(Integer.valueOf(event.tab.getId()));
    } else {
      MapFileCache.deleteCachedFile(event.tab.getId());
    }
  }
}
