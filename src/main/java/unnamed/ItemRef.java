/*
 * Pairs a tab with an integer index, both fixed at construction.
 */
package unnamed;

public class ItemRef {
  public final Tab item;
  public final int index;

  ItemRef(Tab tab, int index) {
    this.item = tab;
    this.index = index;
  }
}
