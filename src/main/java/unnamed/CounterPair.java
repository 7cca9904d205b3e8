/*
 * Holds two int counters, lo and hi. Each is registered with an initial value of 0 and with -1 as
 * the second argument. mergeFrom combines each counter with mergeInteger and stores a non-null
 * result with that same -1. prepareWrite passes both slots to requireField.
 */
package unnamed;

/**
 * Field indices:
 * 0 Lo
 * 1 Hi
 */
public final class CounterPair extends ProtoMessage {
    public CounterPair() {
        super(1);
        setCachedField(0, -1, true, 0);
        setCachedField(1, -1, true, 0);
    }

    @Override
    protected final int getTypeId() {
        return typeHash;
    }

    @Override
    public final ProtoMessage mergeFrom(ProtoMessage first) {
        CounterPair second = (CounterPair) first;
        Integer lo = mergeInteger((Integer) second.getField(0), (Integer) getField(0));
        if (lo != null) {
            setObject(0, -1, lo);
        }
        Integer hi = mergeInteger((Integer) second.getField(1), (Integer) getField(1));
        if (hi != null) {
            setObject(1, -1, hi);
        }
        return this;
    }

    /**
     * Indices 0 and 1 pass -1 to setInt, matching the constructor and mergeFrom, while any other
     * index passes 1. For example, setCounter(1, 7) stores 7 with -1 and setCounter(2, 7) stores 7
     * with 1.
     */
    public final void setCounter(int k, int i) {
        switch (k) {
            case 0:
                setInt(k, -1, i);
                return;
            case 1:
                setInt(k, -1, i);
                return;
            default:
                setInt(k, 1, i);
        }
    }

    @Override
    protected final void prepareWrite() {
        requireField(0);
        requireField(1);
    }

    private static int typeHash = 1686950360;
}
