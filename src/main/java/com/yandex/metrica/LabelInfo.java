/*
 * Serializes a label string as field 1, always written, and a priority as sint32 field 2, written
 * only when nonzero; computeSerializedSize applies the same rule.
 */
package com.yandex.metrica;

import com.yandex.metrica.impl.ob.ProtoMessage;
import com.yandex.metrica.impl.ob.ProtoOutput;

import java.io.IOException;

public final class LabelInfo extends ProtoMessage {
    public String label;
    public int priority;

    public LabelInfo() {
        reset();
    }

    @Override
    public final void writeTo(ProtoOutput output) throws IOException {
        output.writeString(1, this.label);
        if (this.priority != 0) {
            output.writeSInt32(2, this.priority);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize() + ProtoOutput.computeStringSize(1, this.label);
        // A priority of 0 adds nothing beyond the label, so a default LabelInfo costs only the
        // base size plus field 1.
        if (this.priority != 0) {
            return size + ProtoOutput.computeSInt32Size(2, this.priority);
        }
        return size;
    }

    public final LabelInfo reset() {
        this.label = "";
        this.priority = 0;
        this.cachedSize = -1;
        return this;
    }
}
