/*
 * Keeps three Long counters in slots 0, 1 and 2. setCount writes any one of them by index, and
 * mergeFrom folds another message in with mergeLong for each slot.
 */
package unnamed;

public final class PageLoadStatsMessage extends ProtoMessage {

  private static int typeId = -922831404;

  public PageLoadStatsMessage() {
    super(1);
    setCachedField(0, 0, false, null);
    setCachedField(1, 0, false, null);
    setCachedField(2, 0, false, null);
  }

  @Override
  protected final int getTypeId() {
    return typeId;
  }

  /**
   * Each slot is overwritten only when mergeLong returns non-null.
   */
  @Override
  public final ProtoMessage mergeFrom(ProtoMessage message) {
    PageLoadStatsMessage other = (PageLoadStatsMessage) message;
    Object incoming;
    Object current;
    incoming = other.getField(0);
    current = getField(0);
    Long r0 = mergeLong((Long) incoming, (Long) current);
    if (r0 != null) {setObject(0, 1, r0);}
    incoming = other.getField(1);
    current = getField(1);
    Long r1 = mergeLong((Long) incoming, (Long) current);
    if (r1 != null) {setObject(1, 1, r1);}
    incoming = other.getField(2);
    current = getField(2);
    Long r2 = mergeLong((Long) incoming, (Long) current);
    if (r2 != null) {setObject(2, 1, r2);}
    return this;
  }

  /**
   * The caller picks the slot; the constructor registers indexes 0 to 2 only, so those are the
   * slots mergeFrom reads back.
   */
  public final void setCount(int index, long count) {
    setLong(index, 1, count);
  }

}
