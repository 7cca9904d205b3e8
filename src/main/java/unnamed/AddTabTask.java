/*
 * Inserts a thumbnail into a TabList at an index after copying the tab stack's top index into the
 * list; TabList.addTab runs it under the write lock.
 */
package unnamed;

final class AddTabTask
  implements Runnable
{
  private final TabList list;
  private final int index;
  private final TabThumbnail tab;

  AddTabTask(TabList list, int index, TabThumbnail tab)
  {
    this.list = list;
    this.index = index;
    this.tab = tab;
  }

  @Override
  public final void run()
  {
    TabList list = this.list;
    int index = this.index;
    TabThumbnail tab = this.tab;
    list.topIndex = TabGalleryController2.getTabStack(list.host).getTopIndex();
    list.tabs.add(index, tab);
  }
}
