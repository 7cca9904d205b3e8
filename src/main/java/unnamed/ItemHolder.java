package unnamed;

import java.util.List;

/**
 * Pairs a value with its tag items.
 */
public final class ItemHolder<E> {
  private List<TagItem> items;
  public E value;

  public ItemHolder(E value, List<TagItem> items) {
    this.value = value;
    this.items = items;
  }
}
