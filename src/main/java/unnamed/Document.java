/*
 * Keeps a message of eighteen slots, 0 to 17, each holding a list of a different message type. The
 * constructor registers all of them, and mergeFrom folds another Document in with mergeLists, slot
 * by slot. Every slot has a getter that returns a read-only view of the stored list, or null when
 * the slot is unset. Twelve slots (2, 3, 4, 5, 8, 9, 11, 12, 14, 15, 16 and 17) also have a
 * getMutable variant, which puts a new ArrayList in place of a null or empty list and returns
 * viewList over it. In this class, the other six slots change only through mergeFrom.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Document extends ProtoMessage {

  /**
   * Returned by getTypeId as the identifier of this message type; nothing in the class reassigns
   * it.
   */
  private static int typeId = -67734383;

  /**
   * Registers the eighteen slots 0 to 17 with identical arguments; each index matches one getter
   * and one merge step below.
   */
  public Document() {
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
    setCachedField(10, 0, false, null);
    setCachedField(11, 0, false, null);
    setCachedField(12, 0, false, null);
    setCachedField(13, 0, false, null);
    setCachedField(14, 0, false, null);
    setCachedField(15, 0, false, null);
    setCachedField(16, 0, false, null);
    setCachedField(17, 0, false, null);
  }

  @Override
  protected final int getTypeId() {
    return typeId;
  }

  /**
   * Visits slots 0 to 17 in order, each one independent of the others: the other message's list
   * and this one's go to mergeLists, and the result is stored only when non-null. Returns this so
   * merges can be chained; a non-Document argument fails on the cast.
   */
  @Override
  public final ProtoMessage mergeFrom(ProtoMessage message) {
    Document other = (Document) message;
    Object incoming;
    Object current;
    incoming = other.getField(0);
    current = getField(0);
    List<AnchorMessage> r0 = mergeLists((List) incoming, (List) current);
    // A null result from mergeLists skips the write, so slot 0 then keeps whatever it held before
    // the merge.
    if (r0 != null) {setObject(0, r0 != null ? 1 : 0, r0);}
    incoming = other.getField(1);
    current = getField(1);
    List<FrameMessage> r1 = mergeLists((List) incoming, (List) current);
    if (r1 != null) {setObject(1, r1 != null ? 1 : 0, r1);}
    incoming = other.getField(2);
    current = getField(2);
    List<ItemMessage> r2 = mergeLists((List) incoming, (List) current);
    if (r2 != null) {setObject(2, r2 != null ? 1 : 0, r2);}
    incoming = other.getField(3);
    current = getField(3);
    List<FlagsMessage> r3 = mergeLists((List) incoming, (List) current);
    if (r3 != null) {setObject(3, r3 != null ? 1 : 0, r3);}
    incoming = other.getField(4);
    current = getField(4);
    List<EnumFieldMessage> r4 = mergeLists((List) incoming, (List) current);
    if (r4 != null) {setObject(4, r4 != null ? 1 : 0, r4);}
    incoming = other.getField(5);
    current = getField(5);
    List<RateResultRecord> r5 = mergeLists((List) incoming, (List) current);
    if (r5 != null) {setObject(5, r5 != null ? 1 : 0, r5);}
    incoming = other.getField(6);
    current = getField(6);
    List<ItemMessage2> r6 = mergeLists((List) incoming, (List) current);
    if (r6 != null) {setObject(6, r6 != null ? 1 : 0, r6);}
    incoming = other.getField(7);
    current = getField(7);
    List<MessageFieldHolder> r7 = mergeLists((List) incoming, (List) current);
    if (r7 != null) {setObject(7, r7 != null ? 1 : 0, r7);}
    incoming = other.getField(8);
    current = getField(8);
    List<ExtendedSettings> r8 = mergeLists((List) incoming, (List) current);
    if (r8 != null) {setObject(8, r8 != null ? 1 : 0, r8);}
    incoming = other.getField(9);
    current = getField(9);
    List<SingleTarget> r9 = mergeLists((List) incoming, (List) current);
    if (r9 != null) {setObject(9, r9 != null ? 1 : 0, r9);}
    incoming = other.getField(10);
    current = getField(10);
    List<Pairing> r10 = mergeLists((List) incoming, (List) current);
    if (r10 != null) {setObject(10, r10 != null ? 1 : 0, r10);}
    incoming = other.getField(11);
    current = getField(11);
    List<FacebookLoadStat> r11 = mergeLists((List) incoming, (List) current);
    if (r11 != null) {setObject(11, r11 != null ? 1 : 0, r11);}
    incoming = other.getField(12);
    current = getField(12);
    List<Metric2> r12 = mergeLists((List) incoming, (List) current);
    if (r12 != null) {setObject(12, r12 != null ? 1 : 0, r12);}
    incoming = other.getField(13);
    current = getField(13);
    List<Holder> r13 = mergeLists((List) incoming, (List) current);
    if (r13 != null) {setObject(13, r13 != null ? 1 : 0, r13);}
    incoming = other.getField(14);
    current = getField(14);
    List<MixedSettings> r14 = mergeLists((List) incoming, (List) current);
    if (r14 != null) {setObject(14, r14 != null ? 1 : 0, r14);}
    incoming = other.getField(15);
    current = getField(15);
    List<IntFieldMessage> r15 = mergeLists((List) incoming, (List) current);
    if (r15 != null) {setObject(15, r15 != null ? 1 : 0, r15);}
    incoming = other.getField(16);
    current = getField(16);
    List<Composite> r16 = mergeLists((List) incoming, (List) current);
    if (r16 != null) {setObject(16, r16 != null ? 1 : 0, r16);}
    incoming = other.getField(17);
    current = getField(17);
    List<FlagRecord> r17 = mergeLists((List) incoming, (List) current);
    if (r17 != null) {setObject(17, r17 != null ? 1 : 0, r17);}
    return this;
  }

  /**
   * Slot 0 has no mutable accessor or setter here, so beyond the constructor it is filled only by
   * mergeFrom.
   */
  public final List<AnchorMessage> getSchemas() {
    List list = (List) getField(0);
    return list != null ? Collections.unmodifiableList(list) : null;
  }

  /**
   * Slot 1 is another read-only slot with no setter; a null result means the slot was never
   * filled.
   */
  public final List<FrameMessage> getTemplates() {
    List list = (List) getField(1);
    return list != null ? Collections.unmodifiableList(list) : null;
  }

  /**
   * The view is backed by the stored list, so it reflects later edits made through
   * getMutableTokens while the slot keeps the same list.
   */
  public final List<ItemMessage> getTokens() {
    List list = (List) getField(2);
    return list != null ? Collections.unmodifiableList(list) : null;
  }

  // An unset or empty field is replaced by a new empty list first.
  public final List<ItemMessage> getMutableTokens() {
    List list = (List) getField(2);
    // Replacing an empty list as well as a null one means a view obtained earlier over the old
    // empty list stops tracking slot 2.
    if (list == null || list.isEmpty()) {
      list = new ArrayList<ItemMessage>(); setObject(2, 1, list);
      return viewList(2, list);
    }
    return viewList(2, list);
  }

  public final List<FlagsMessage> getBlocks() {
    List list = (List) getField(3);
    return list != null ? Collections.unmodifiableList(list) : null;
  }

  /**
   * Slot 3: a missing or empty list is swapped for a new ArrayList stored with flag 1, then
   * wrapped by viewList.
   */
  public final List<FlagsMessage> getMutableBlocks() {
    List list = (List) getField(3);
    if (list == null || list.isEmpty()) {
      list = new ArrayList<FlagsMessage>(); setObject(3, 1, list);
      return viewList(3, list);
    }
    return viewList(3, list);
  }

  public final List<EnumFieldMessage> getLinks() {
    List list = (List) getField(4);
    return list != null ? Collections.unmodifiableList(list) : null;
  }

  /**
   * Slot 4 follows the same steps; callers edit through the returned view rather than through
   * getLinks, whose view is unmodifiable.
   */
  public final List<EnumFieldMessage> getMutableLinks() {
    List list = (List) getField(4);
    if (list == null || list.isEmpty()) {
      list = new ArrayList<EnumFieldMessage>(); setObject(4, 1, list);
      return viewList(4, list);
    }
    return viewList(4, list);
  }

  public final List<RateResultRecord> getNodes() {
    List list = (List) getField(5);
    return list != null ? Collections.unmodifiableList(list) : null;
  }

  /**
   * Slot 5: the new ArrayList is stored before viewList is called, so the returned view and the
   * slot share one list.
   */
  public final List<RateResultRecord> getMutableNodes() {
    List list = (List) getField(5);
    if (list == null || list.isEmpty()) {
      list = new ArrayList<RateResultRecord>(); setObject(5, 1, list);
      return viewList(5, list);
    }
    return viewList(5, list);
  }

  /**
   * Slot 6 can only be read here; it changes through mergeFrom.
   */
  public final List<ItemMessage2> getRules() {
    List list = (List) getField(6);
    return list != null ? Collections.unmodifiableList(list) : null;
  }

  /**
   * Slot 7 is read-only in this class and has no getMutable counterpart.
   */
  public final List<MessageFieldHolder> getLabels() {
    List list = (List) getField(7);
    return list != null ? Collections.unmodifiableList(list) : null;
  }

  public final List<ExtendedSettings> getTraces() {
    List list = (List) getField(8);
    return list != null ? Collections.unmodifiableList(list) : null;
  }

  public final List<ExtendedSettings> getMutableTraces() {
    List list = (List) getField(8);
    if (list == null || list.isEmpty()) {
      list = new ArrayList<ExtendedSettings>(); setObject(8, 1, list);
      return viewList(8, list);
    }
    return viewList(8, list);
  }

  public final List<SingleTarget> getSpans() {
    List list = (List) getField(9);
    return list != null ? Collections.unmodifiableList(list) : null;
  }

  /**
   * Slot 9: an existing non-empty list is kept and wrapped as is, so elements already added
   * remain.
   */
  public final List<SingleTarget> getMutableSpans() {
    List list = (List) getField(9);
    if (list == null || list.isEmpty()) {
      list = new ArrayList<SingleTarget>(); setObject(9, 1, list);
      return viewList(9, list);
    }
    return viewList(9, list);
  }

  /**
   * Slot 10 has a getter only; an unset slot yields null, not an empty list.
   */
  public final List<Pairing> getAlerts() {
    List list = (List) getField(10);
    return list != null ? Collections.unmodifiableList(list) : null;
  }

  public final List<FacebookLoadStat> getFilters() {
    List list = (List) getField(11);
    return list != null ? Collections.unmodifiableList(list) : null;
  }

  /**
   * Slot 11 follows the same replace-then-wrap steps as the other getMutable methods.
   */
  public final List<FacebookLoadStat> getMutableFilters() {
    List list = (List) getField(11);
    if (list == null || list.isEmpty()) {
      list = new ArrayList<FacebookLoadStat>(); setObject(11, 1, list);
      return viewList(11, list);
    }
    return viewList(11, list);
  }

  public final List<Metric2> getMetrics() {
    List list = (List) getField(12);
    return list != null ? Collections.unmodifiableList(list) : null;
  }

  public final List<Metric2> getMutableMetrics() {
    List list = (List) getField(12);
    if (list == null || list.isEmpty()) {
      list = new ArrayList<Metric2>(); setObject(12, 1, list);
      return viewList(12, list);
    }
    return viewList(12, list);
  }

  /**
   * Slot 13 is another read-only slot, filled only by merging.
   */
  public final List<Holder> getStyles() {
    List list = (List) getField(13);
    return list != null ? Collections.unmodifiableList(list) : null;
  }

  public final List<MixedSettings> getRegions() {
    List list = (List) getField(14);
    return list != null ? Collections.unmodifiableList(list) : null;
  }

  /**
   * Slot 14: the ArrayList is typed for MixedSettings, the same element type getRegions returns.
   */
  public final List<MixedSettings> getMutableRegions() {
    List list = (List) getField(14);
    if (list == null || list.isEmpty()) {
      list = new ArrayList<MixedSettings>(); setObject(14, 1, list);
      return viewList(14, list);
    }
    return viewList(14, list);
  }

  public final List<IntFieldMessage> getEvents() {
    List list = (List) getField(15);
    return list != null ? Collections.unmodifiableList(list) : null;
  }

  public final List<IntFieldMessage> getMutableEvents() {
    List list = (List) getField(15);
    if (list == null || list.isEmpty()) {
      list = new ArrayList<IntFieldMessage>(); setObject(15, 1, list);
      return viewList(15, list);
    }
    return viewList(15, list);
  }

  public final List<Composite> getSnapshots() {
    List list = (List) getField(16);
    return list != null ? Collections.unmodifiableList(list) : null;
  }

  /**
   * Slot 16: two calls on an unset slot give one new list on the first call; the second finds it
   * empty and replaces it again.
   */
  public final List<Composite> getMutableSnapshots() {
    List list = (List) getField(16);
    if (list == null || list.isEmpty()) {
      list = new ArrayList<Composite>(); setObject(16, 1, list);
      return viewList(16, list);
    }
    return viewList(16, list);
  }

  public final List<FlagRecord> getFrames() {
    List list = (List) getField(17);
    return list != null ? Collections.unmodifiableList(list) : null;
  }

  /**
   * Slot 17, the last registered index, uses the same steps; getFrames reads the list stored here.
   */
  public final List<FlagRecord> getMutableFrames() {
    List list = (List) getField(17);
    if (list == null || list.isEmpty()) {
      list = new ArrayList<FlagRecord>(); setObject(17, 1, list);
      return viewList(17, list);
    }
    return viewList(17, list);
  }

}
