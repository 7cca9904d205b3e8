/*
 * Keeps a message with ten indexed slots: lists at 0, 1, 2, 3 and 5, a String at 4, Long values at
 * 6, 7 and 8, and a map of maps at 9. The constructor registers all ten slots, and setters write
 * slots 4, 6 and 9. Each list slot has a read-only getter and a getMutable variant that hands out
 * an editable view. mergeFrom folds another Catalog2 into this one slot by slot, using a helper
 * picked by value type. copyTo carries over slot 6 alone.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class Catalog2 extends ProtoMessage {

  /**
   * Returned by getTypeId as this message type's identifier; nothing in the class reassigns it.
   */
  private static int typeId = -831609276;

  /**
   * Registers slots 0 to 9 with identical arguments; mergeFrom and the accessors use exactly these
   * ten indexes.
   */
  public Catalog2() {
    super(1);
    setCachedField(0, 0, false, null);
    setCachedField(1, 0, false, null);
    setCachedField(2, 0, false, null);
    setCachedField(3, 0, false, null);
    setCachedField(4, 0, false, null);
    setCachedField(5, 0, false, null);
    setCachedField(6, 0, false, null);
    setCachedField(7, 0, false, null);
    setCachedField(8, 0, false, null);
    setCachedField(9, 0, false, null);
  }

  @Override
  protected final int getTypeId() {
    return typeId;
  }

  /**
   * Copies only slot 6, and only when it is set, so every other slot of the target keeps its own
   * value; for example a stamp of 42 here gives the target 42 while its lists stay as they were.
   * Returns the target so calls can be chained.
   */
  public final Catalog2 copyTo(Catalog2 other) {
    if (getField(6) != null) {other.setObject(6, 1, (Long) getField(6));}
    return other;
  }

  /**
   * For each slot it reads the incoming value from the other message and the current one from
   * this, passes both to the matching helper, and stores the result only when it is non-null, so a
   * null result leaves the slot untouched. Passing a message of another type fails on the cast
   * with ClassCastException.
   */
  @Override
  public final ProtoMessage mergeFrom(ProtoMessage message) {
    Catalog2 other = (Catalog2) message;
    Object incoming;
    Object current;
    incoming = other.getField(0);
    current = getField(0);
    List<Item> r0 = mergeLists((List) incoming, (List) current);
    if (r0 != null) {setObject(0, r0 != null ? 1 : 0, r0);}
    incoming = other.getField(1);
    current = getField(1);
    List<ParamsMessage> r1 = mergeLists((List) incoming, (List) current);
    if (r1 != null) {setObject(1, r1 != null ? 1 : 0, r1);}
    incoming = other.getField(2);
    current = getField(2);
    List<RefTripleMessage> r2 = mergeLists((List) incoming, (List) current);
    if (r2 != null) {setObject(2, r2 != null ? 1 : 0, r2);}
    incoming = other.getField(3);
    current = getField(3);
    List<ActivityEvent> r3 = mergeLists((List) incoming, (List) current);
    if (r3 != null) {setObject(3, r3 != null ? 1 : 0, r3);}
    incoming = other.getField(4);
    current = getField(4);
    String r4 = mergeMessage(incoming, current);
    if (r4 != null) {setObject(4, r4 != null ? 1 : 0, r4);}
    incoming = other.getField(5);
    current = getField(5);
    List<OptionsMessage> r5 = mergeLists((List) incoming, (List) current);
    if (r5 != null) {setObject(5, r5 != null ? 1 : 0, r5);}
    incoming = other.getField(6);
    current = getField(6);
    Long r6 = mergeEither(incoming, current);
    if (r6 != null) {setObject(6, 1, r6);}
    incoming = other.getField(7);
    current = getField(7);
    Long r7 = mergeLong((Long) incoming, (Long) current);
    if (r7 != null) {setObject(7, 1, r7);}
    incoming = other.getField(8);
    current = getField(8);
    Long r8 = mergeLong((Long) incoming, (Long) current);
    if (r8 != null) {setObject(8, 1, r8);}
    incoming = other.getField(9);
    current = getField(9);
    Map r9 = mergeMaps((Map) incoming, (Map) current);
    if (r9 != null) {setObject(9, r9 != null ? 1 : 0, r9);}
    return this;
  }

  /**
   * Forwards its argument unchanged to the inherited incrementLong and does nothing else.
   */
  public final void clearField(int time) {
    incrementLong(time);
  }

  /**
   * Writes slot 6 with flag 1; this is the one slot copyTo transfers.
   */
  public final void setStamp(long stamp) {
    setLong(6, 1, stamp);
  }

  /**
   * Stores the title even when null, with flag 1 for a value and 0 for null.
   */
  public final void setTitle(String title) {
    setObject(4, title != null ? 1 : 0, title);
  }

  /**
   * Unlike setTitle, the flag is 1 even when the map is null.
   */
  public final void setCounts(Map<String, Map<String, Long>> counts) {
    setObject(9, 1, counts);
  }

  /**
   * The unmodifiable view is backed by the stored list, so later edits through getMutableItems
   * show through it while the slot still holds that list; an unset slot gives null rather than an
   * empty list.
   */
  public final List<Item> getItems() {
    List list = (List) getField(0);
    return list != null ? Collections.unmodifiableList(list) : null;
  }

  // An unset or empty field is replaced by a new empty list first.
  public final List<Item> getMutableItems() {
    List list = (List) getField(0);
    // An empty list is swapped out too, so a view taken earlier over that empty list no longer
    // follows the slot after this call.
    if (list == null || list.isEmpty()) {
      list = new ArrayList<Item>(); setObject(0, 1, list);
      return viewList(0, list);
    }
    return viewList(0, list);
  }

  public final List<ParamsMessage> getGroups() {
    List list = (List) getField(1);
    return list != null ? Collections.unmodifiableList(list) : null;
  }

  /**
   * Same pattern for slot 1: a null or empty list is replaced with a new ArrayList stored with
   * flag 1 before viewList wraps it.
   */
  public final List<ParamsMessage> getMutableGroups() {
    List list = (List) getField(1);
    if (list == null || list.isEmpty()) {
      list = new ArrayList<ParamsMessage>(); setObject(1, 1, list);
      return viewList(1, list);
    }
    return viewList(1, list);
  }

  public final List<RefTripleMessage> getSections() {
    List list = (List) getField(2);
    return list != null ? Collections.unmodifiableList(list) : null;
  }

  public final List<RefTripleMessage> getMutableSections() {
    List list = (List) getField(2);
    if (list == null || list.isEmpty()) {
      list = new ArrayList<RefTripleMessage>(); setObject(2, 1, list);
      return viewList(2, list);
    }
    return viewList(2, list);
  }

  public final List<ActivityEvent> getBadges() {
    List list = (List) getField(3);
    return list != null ? Collections.unmodifiableList(list) : null;
  }

  public final List<ActivityEvent> getMutableBadges() {
    List list = (List) getField(3);
    if (list == null || list.isEmpty()) {
      list = new ArrayList<ActivityEvent>(); setObject(3, 1, list);
      return viewList(3, list);
    }
    return viewList(3, list);
  }

  public final List<OptionsMessage> getRanks() {
    List list = (List) getField(5);
    return list != null ? Collections.unmodifiableList(list) : null;
  }

  public final List<OptionsMessage> getMutableRanks() {
    List list = (List) getField(5);
    if (list == null || list.isEmpty()) {
      list = new ArrayList<OptionsMessage>(); setObject(5, 1, list);
      return viewList(5, list);
    }
    return viewList(5, list);
  }

  /**
   * Only the outer map is read-only; the inner maps it returns can still be modified.
   */
  public final Map<String, Map<String, Long>> getCounts() {
    Map map = (Map) getField(9);
    return map != null ? Collections.unmodifiableMap(map) : null;
  }

}
