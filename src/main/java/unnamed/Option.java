/*
 * Keeps a PromptOutcome in slot 0, written by setKind and merged with mergeMessage.
 */
package unnamed;

/**
 * One-slot message holding a PromptOutcome, passing -1 to the superclass.
 */
public final class Option extends ProtoMessage {

  private static int typeId = -165990633;

  public Option() {
    super(-1);
    setCachedField(0, 0, false, null);
  }

  @Override
  protected final int getTypeId() {
    return typeId;
  }

  /**
   * The merged value replaces slot 0 only when non-null.
   */
  @Override
  public final ProtoMessage mergeFrom(ProtoMessage message) {
    Option other = (Option) message;
    Object incoming;
    Object current;
    incoming = other.getField(0);
    current = getField(0);
    PromptOutcome r0 = mergeMessage(incoming, current);
    if (r0 != null) {setObject(0, r0 != null ? 1 : 0, r0);}
    return this;
  }

  /**
   * A null leg is stored with flag 0, any other with flag 1.
   */
  public final void setKind(PromptOutcome leg) {
    setObject(0, leg != null ? 1 : 0, leg);
  }

}
