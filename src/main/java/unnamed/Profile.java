/*
 * Keeps seven slots: Long at 0, 4 and 5, String at 1 and 6, a String list at 2 and a Boolean at 3.
 * Index-based setters write the Long and String slots, while toJsonArray and setEnabled write
 * slots 2 and 3. copyTo duplicates every set slot into another Profile. mergeFrom combines the two
 * messages with mergeEither on each slot.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Profile extends ProtoMessage {

  private static int typeId = 1492786876;

  /**
   * Registers slots 0 to 6, passing true as the third argument where the other messages here pass
   * false.
   */
  public Profile() {
    super(1);
    setCachedField(0, 0, true, null);
    setCachedField(1, 0, true, null);
    setCachedField(2, 0, true, null);
    setCachedField(3, 0, true, null);
    setCachedField(4, 0, true, null);
    setCachedField(5, 0, true, null);
    setCachedField(6, 0, true, null);
  }

  @Override
  protected final int getTypeId() {
    return typeId;
  }

  // Copies the fields that are set into the given message.
  public final Profile copyTo(Profile other) {
    if (getField(0) != null) {other.setObject(0, 1, (Long) getField(0));}
    if (getField(1) != null) {other.setObject(1, 1, (String) getField(1));}
    // The target gets a new ArrayList, so adding to or removing from either list later leaves the
    // other unchanged; the String elements themselves are shared.
    if (getField(2) != null) {other.setObject(2, 1, new ArrayList((List) getField(2)));}
    if (getField(3) != null) {other.setObject(3, 1, (Boolean) getField(3));}
    if (getField(4) != null) {other.setObject(4, 1, (Long) getField(4));}
    if (getField(5) != null) {other.setObject(5, 1, (Long) getField(5));}
    if (getField(6) != null) {other.setObject(6, 1, (String) getField(6));}
    return other;
  }

  /**
   * Every slot goes through mergeEither, and a slot is written only when the result is non-null.
   */
  @Override
  public final ProtoMessage mergeFrom(ProtoMessage message) {
    Profile other = (Profile) message;
    Object incoming;
    Object current;
    incoming = other.getField(0);
    current = getField(0);
    Long r0 = mergeEither(incoming, current);
    if (r0 != null) {setObject(0, 1, r0);}
    incoming = other.getField(1);
    current = getField(1);
    String r1 = mergeEither(incoming, current);
    if (r1 != null) {setObject(1, r1 != null ? 1 : 0, r1);}
    incoming = other.getField(2);
    current = getField(2);
    List r2 = mergeEither(incoming, current);
    if (r2 != null) {setObject(2, r2 != null ? 1 : 0, r2);}
    incoming = other.getField(3);
    current = getField(3);
    Boolean r3 = mergeEither(incoming, current);
    if (r3 != null) {setObject(3, 1, r3);}
    incoming = other.getField(4);
    current = getField(4);
    Long r4 = mergeEither(incoming, current);
    if (r4 != null) {setObject(4, 1, r4);}
    incoming = other.getField(5);
    current = getField(5);
    Long r5 = mergeEither(incoming, current);
    if (r5 != null) {setObject(5, 1, r5);}
    incoming = other.getField(6);
    current = getField(6);
    String r6 = mergeEither(incoming, current);
    if (r6 != null) {setObject(6, r6 != null ? 1 : 0, r6);}
    return this;
  }

  /**
   * Writes any slot index as a long with flag 1.
   */
  public final void setLong(int roundId, long hp) {
    setLong(roundId, 1, hp);
  }

  public final void setString(int roundId, String maxMana) {
    // Only slots 6 and 1 record a null with flag 0; for example setString(1, null) stores flag 0,
    // but setString(0, null) stores flag 1.
    switch (roundId) {
      case 6:
        setObject(roundId, maxMana != null ? 1 : 0, maxMana);
        break;
      case 1:
        setObject(roundId, maxMana != null ? 1 : 0, maxMana);
        break;
      default:
        setObject(roundId, 1, maxMana);
        break;
    }
  }

  /**
   * Writes slot 2, the slot that getTags reads and copyTo duplicates; a null list gets flag 0.
   */
  public final void toJsonArray(List<String> map) {
    setObject(2, map != null ? 1 : 0, map);
  }

  public final void setEnabled(boolean enabled) {
    setBool(3, 1, enabled);
  }

  /**
   * Returns a read-only view of slot 2, or null when the slot is unset.
   */
  public final List<String> getTags() {
    List list = (List) getField(2);
    return list != null ? Collections.unmodifiableList(list) : null;
  }

}
