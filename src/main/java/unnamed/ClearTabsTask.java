/*
 * Empties a TabList by running selectTab, which removes an entry, on its last index until none
 * remain.
 */
package unnamed;

final class ClearTabsTask
  implements Runnable
{
  private final TabList list;

  ClearTabsTask(TabList list)
  {
    this.list = list;
  }

  @Override
  public final void run()
  {
    TabList list = this.list;
    while (list.tabs.size() > 0)
      list.selectTab(list.tabs.size() - 1);
  }
}
