/*
 * Holds eight optional slots: a Tier at 0, a DownloadRequestStatus at 1, five booleans at 2
 * through 6 and a DownloadFileCategory at 7. mergeFrom combines another instance into this one
 * slot by slot and stores each non-null result, while the setters write one slot at a time.
 * getTypeId reports the static descriptorHash set when the class loads.
 */
package unnamed;

public final class ExtendedSettings extends ProtoMessage {
    private static int descriptorHash;

    /**
     * Writes whatever slot index the caller gives through setBool with 1, so the caller picks the
     * boolean slot, for example setFlag(4, true).
     */
    public final void setFlag(int field, boolean condition) {
        this.setBool(field, 1, condition);
    }

    @Override
    protected final int getTypeId() {
        return ExtendedSettings.descriptorHash;
    }

    @Override
    public final ProtoMessage mergeFrom(ProtoMessage other) {
        // The cast throws ClassCastException when other is not an ExtendedSettings.
        ExtendedSettings from = (ExtendedSettings) other;
        Tier config = mergeValue(from.getField(0), this.getField(0));
        if (config != null) {
            this.setObject(0, config == null ? 0 : 1, config);
        }

        DownloadRequestStatus status = mergeValue(from.getField(1), this.getField(1));
        if (status != null) {
            this.setObject(1, status == null ? 0 : 1, status);
        }

        // The five boolean slots reuse one Boolean variable; each merged value is stored as a
        // boxed object through setObject with 1, not through setBool as setFlag does.
        Boolean flag = mergeValue(from.getField(2), this.getField(2));
        if (flag != null) {
            this.setObject(2, 1, flag);
        }

        flag = mergeValue(from.getField(3), this.getField(3));
        if (flag != null) {
            this.setObject(3, 1, flag);
        }

        flag = mergeValue(from.getField(4), this.getField(4));
        if (flag != null) {
            this.setObject(4, 1, flag);
        }

        flag = mergeValue(from.getField(5), this.getField(5));
        if (flag != null) {
            this.setObject(5, 1, flag);
        }

        flag = mergeValue(from.getField(6), this.getField(6));
        if (flag != null) {
            this.setObject(6, 1, flag);
        }

        DownloadFileCategory mode = mergeValue(from.getField(7), this.getField(7));
        if (mode != null) {
            this.setObject(7, mode == null ? 0 : 1, mode);
        }

        return this;
    }

    /**
     * Passes 0 for null and 1 otherwise, the same rule setMode and setStatus follow.
     */
    public final void setConfig(Tier config) {
        this.setObject(0, config == null ? 0 : 1, config);
    }

    public final void setMode(DownloadFileCategory mode) {
        this.setObject(7, mode == null ? 0 : 1, mode);
    }

    public final void setStatus(DownloadRequestStatus status) {
        this.setObject(1, status == null ? 0 : 1, status);
    }

    /**
     * Each of the eight slots starts with 0, false and null, so a slot stays null until a setter
     * or mergeFrom writes it.
     */
    public ExtendedSettings() {
        super(-1);
        this.setCachedField(0, 0, false, null);
        this.setCachedField(1, 0, false, null);
        this.setCachedField(2, 0, false, null);
        this.setCachedField(3, 0, false, null);
        this.setCachedField(4, 0, false, null);
        this.setCachedField(5, 0, false, null);
        this.setCachedField(6, 0, false, null);
        this.setCachedField(7, 0, false, null);
    }

    static {
        ExtendedSettings.descriptorHash = 1070030102;
    }
}
