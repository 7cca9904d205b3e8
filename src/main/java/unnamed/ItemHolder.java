/*
 * Pairs a public, mutable value with a private list of MatchNode entries.
 */
package unnamed;

import java.util.List;

public final class ItemHolder<E> {
  private List<MatchNode> items;
  public E value;

  public ItemHolder(E value, List<MatchNode> items) {
    this.value = value;
    this.items = items;
  }
}
