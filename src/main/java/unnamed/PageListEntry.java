/*
 * Entry that also carries a list of unsigned byte values; FavoritesBridge.addRecord builds it.
 */
package unnamed;

import java.util.List;

final class PageListEntry extends EntryBase {

  public final List<Integer> values;

  PageListEntry(int type, String name, byte[] data, List<Integer> vals) {
    super(type, name, data);
    this.values = vals;
  }

}
