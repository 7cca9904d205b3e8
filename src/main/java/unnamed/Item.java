/*
 * Holds four slots: an Integer at 0, an EnumTwo at 1, a Long at 2 and a String at 3. Each slot has
 * a setter, and mergeFrom folds another Item in using a helper matched to each type.
 */
package unnamed;

public final class Item extends ProtoMessage {

  private static int typeId = -1160019514;

  /**
   * Registers slots 0 to 3 with the same arguments; the setters and mergeFrom use exactly these
   * indexes.
   */
  public Item() {
    super(-1);
    setCachedField(0, 0, false, null);
    setCachedField(1, 0, false, null);
    setCachedField(2, 0, false, null);
    setCachedField(3, 0, false, null);
  }

  @Override
  protected final int getTypeId() {
    return typeId;
  }

  /**
   * Stores each helper's result only when non-null, so a null result leaves that slot as it was.
   */
  @Override
  public final ProtoMessage mergeFrom(ProtoMessage message) {
    Item other = (Item) message;
    Object incoming;
    Object current;
    incoming = other.getField(0);
    current = getField(0);
    Integer r0 = mergeInteger((Integer) incoming, (Integer) current);
    if (r0 != null) {setObject(0, 1, r0);}
    incoming = other.getField(1);
    current = getField(1);
    EnumTwo r1 = mergeMessage(incoming, current);
    if (r1 != null) {setObject(1, r1 != null ? 1 : 0, r1);}
    incoming = other.getField(2);
    current = getField(2);
    Long r2 = mergeLong((Long) incoming, (Long) current);
    if (r2 != null) {setObject(2, 1, r2);}
    incoming = other.getField(3);
    current = getField(3);
    String r3 = mergeMessage(incoming, current);
    if (r3 != null) {setObject(3, r3 != null ? 1 : 0, r3);}
    return this;
  }

  /**
   * Writes slot 0 as an int with flag 1.
   */
  public final void setIndex(int roundId) {
    setInt(0, 1, roundId);
  }

  public final void setWeight(long weight) {
    setLong(2, 1, weight);
  }

  /**
   * Slot 1 gets flag 0 when level is null and 1 otherwise.
   */
  public final void setDetail(EnumTwo level) {
    setObject(1, level != null ? 1 : 0, level);
  }

  public final void setLabel(String title) {
    setObject(3, title != null ? 1 : 0, title);
  }

}
