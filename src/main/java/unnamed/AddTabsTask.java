/*
 * Adds thumbnails for the first count tabs of an iterator, which must yield that many Tab objects,
 * then the tab stack's placeholder at index count, each without animation and loading its
 * thumbnail.
 */
package unnamed;

import java.util.Iterator;

public final class AddTabsTask
  implements Runnable
{
  private final TabList list;
  private final int count;
  private final Iterator iterator;

  public AddTabsTask(TabList list, int count, Iterator iterator)
  {
    this.list = list;
    this.count = count;
    this.iterator = iterator;
  }

  @Override
  public final void run()
  {
    TabList list = this.list;
    int count = this.count;
    Iterator iterator = this.iterator;
    for (int i = 0; i < count; i++)
      list.addTab(i, (Tab)iterator.next(), false).loadThumbnail();
    list.addTab(count, TabGalleryController2.getTabStack(list.host).placeholderTab, false).loadThumbnail();
  }
}
