package unnamed;

/**
 * Two-slot message holding a PhaseProgressLevel in slot 0 and a ProgressEventPhase in slot 1.
 */
public final class LevelPhaseMessage extends ProtoMessage {
    private static int typeHash = 1752144928;

    public LevelPhaseMessage() {
        super(-1);

        setCachedField(0, 0, false, null);
        setCachedField(1, 0, false, null);
    }

    @Override
    protected final int getTypeId() {
        return typeHash;
    }

    @Override
    public final ProtoMessage mergeFrom(ProtoMessage _other) {
        LevelPhaseMessage _from = ((LevelPhaseMessage) _other);
        // Casts both sides to PhaseProgressLevel first, so a slot holding any other type throws
        // ClassCastException.
        Object merged0 = mergeMessage((PhaseProgressLevel) _from.getField(0), (PhaseProgressLevel) getField(0));
        if (merged0 != null) {
            setObject(0, (merged0 != null) ? 1 : 0, merged0);
        }
        Object merged1 = mergeMessage((ProgressEventPhase) _from.getField(1), (ProgressEventPhase) getField(1));
        if (merged1 != null) {
            setObject(1, (merged1 != null) ? 1 : 0, merged1);
        }
        return this;
    }

    public final void setLevel(PhaseProgressLevel v) {
        // Null unsets slot 0 rather than storing a default level.
        setObject(0, (v != null) ? 1 : 0, v);
    }

    public final void setPhase(ProgressEventPhase v) {
        setObject(1, (v != null) ? 1 : 0, v);
    }
}
