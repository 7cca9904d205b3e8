/*
 * Ordered TabThumbnail entries for the gallery, guarded by a ReentrantReadWriteLock: changes run
 * as Runnable tasks under the write lock through runWriteLocked, and readers such as getTab,
 * findTab and the renderer take the read lock. The volatile indices rangeStart..rangeEnd,
 * currentIndex and topIndex are read by the renderer each frame.
 */
package unnamed;

import android.graphics.Rect;

import java.util.Iterator;
import java.util.Vector;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class TabList
{
  volatile int rangeStart;
  volatile int currentIndex;
  volatile int rangeEnd;
  volatile int topIndex;
  public final TabGalleryController2 host;
  final Vector<TabThumbnail> tabs;
  Rect bounds;
  ReentrantReadWriteLock lock;

  TabList(TabGalleryController2 host)
  {
    this.host = host;
    this.tabs = new Vector<>();
    this.bounds = new Rect();
    this.lock = new ReentrantReadWriteLock();
  }

  /**
   * Compares by identity, returning the first match or -1.
   */
  final int indexOfTab(Tab tab)
  {
    try
    {
      this.lock.readLock().lock();
      for (int i = 0; i < this.tabs.size(); i++)
      {
        if (this.tabs.get(i).tab == tab)
          return i;
      }
      return -1;
    }
    finally
    {
      this.lock.readLock().unlock();
    }
  }

  final TabThumbnail getSelectedTab()
  {
    return getTab(this.currentIndex);
  }

  /**
   * Creates a thumbnail at the host offset for index and inserts it through AddTabTask under the
   * write lock. Animated, it fades in from focus 0 and starts one page back against the direction,
   * at 0 while the host is locked, or in place for the top tab of a private gallery.
   */
  final TabThumbnail addTab(int index, Tab tab, boolean animate)
  {
    TabThumbnail thumbnail = new TabThumbnail(tab, this.host.view.textureCache, this.host.thumbnailListener, this.host.layoutBounds, this.host.parentListener);
    int offset = this.host.getOffsetForIndex(index);
    if (animate)
    {
      thumbnail.isVisible = true;
      thumbnail.focusAnimator.setValue(0.0F);
      thumbnail.focusAnimator.animateTo(1.0F);
      if (this.host.isLocked)
        offset = 0;
      else if ((!this.host.isPrivate) || (index != this.topIndex))
        offset -= this.host.pageWidth * this.host.direction;
      thumbnail.setAlphaProgress(this.host.layoutBounds.top);
      thumbnail.resetAlpha();
    }
    thumbnail.setZoomProgress(offset);
    runWriteLocked(new AddTabTask(this, index, thumbnail));
    return thumbnail;
  }

  /**
   * Deselects the thumbnail at index and releases its bitmaps, then removes it through
   * RemoveTabTask; index must be valid, as Vector.get throws otherwise.
   */
  final void selectTab(int index)
  {
    TabThumbnail thumbnail = this.tabs.get(index);
    thumbnail.setSelected(false, false);
    thumbnail.releaseBitmaps(true);
    runWriteLocked(new RemoveTabTask(this, index));
  }

  /**
   * The runnable may also take the read lock, since a write-lock holder can.
   */
  public final void runWriteLocked(Runnable runnable)
  {
    try
    {
      this.lock.writeLock().lock();
      runnable.run();
    }
    finally
    {
      this.lock.writeLock().unlock();
    }
  }

  /**
   * Updates the selection, sets the visible range under the write lock and lays out thumbnails
   * under the read lock; skips an empty list, a locked host or a zero pageWidth, a divisor below.
   */
  public final void refreshTabs(boolean animate)
  {
    if ((this.tabs.size() == 0) || (this.host.isLocked) || (this.host.pageWidth == 0))
      return;
    UiThreads.init();
    this.host.updateSelection(false);
    // Tabs on each side of currentIndex: view 1000, page 400 and scale 1 give 2.
    int visibleRange = (int)Math.ceil((int)Math.ceil((this.host.getViewWidth() / this.host.pageWidth + 1.0F) * this.host.scale) / 2.0F);
    runWriteLocked(new UpdateSelectionTask(this, visibleRange));
    int first = clampIndex(this.currentIndex - visibleRange);
    int last = clampIndex(this.currentIndex + visibleRange);
    int selection = TabGalleryController2.getTabStack(this.host).resolveIndex(TabGalleryController2.getTabStack(this.host).getSelectionIndex());
    runReadLocked(new LayoutTabsTask(this, animate, visibleRange, first, last, selection));
    if (this.host.state == 2)
      this.host.view.requestRender();
    DimmerHelper.setPrivateLevel(this.host.isPrivate ? 1.0F : 0.0F);
  }

  /**
   * Clamps to the tab stack's count, not this list's; an empty stack gives 0.
   */
  final int clampIndex(int index)
  {
    UiThreads.init();
    return Math.max(0, Math.min(index, TabGalleryController2.getTabStack(this.host).getCount() - 1));
  }

  final TabThumbnail findTab(Tab tab)
  {
    try
    {
      this.lock.readLock().lock();
      Iterator<TabThumbnail> iterator = this.tabs.iterator();
      while (iterator.hasNext())
      {
        TabThumbnail thumbnail = iterator.next();
        if (thumbnail.tab == tab)
          return thumbnail;
      }
    }
    finally
    {
      this.lock.readLock().unlock();
    }
    return null;
  }

  /**
   * A runnable run here must not call runWriteLocked: the read lock cannot be upgraded, so that
   * would deadlock.
   */
  public final void runReadLocked(Runnable runnable)
  {
    try
    {
      this.lock.readLock().lock();
      runnable.run();
    }
    finally
    {
      this.lock.readLock().unlock();
    }
  }

  /**
   * True when entries follow topIndex, e.g. topIndex 3 with 5 entries.
   */
  final boolean hasMoreTabs()
  {
    try
    {
      this.lock.readLock().lock();
      return this.topIndex < this.tabs.size() - 1;
    }
    finally
    {
      this.lock.readLock().unlock();
    }
  }

  /**
   * Null for an index outside the list, so callers may pass -1.
   */
  final TabThumbnail getTab(int index)
  {
    try
    {
      this.lock.readLock().lock();
      return (index >= 0) && (index < this.tabs.size()) ? this.tabs.get(index) : null;
    }
    finally
    {
      this.lock.readLock().unlock();
    }
  }
}
