/*
 * Serializes a block of two repeated nested lists, SettingsItem entries as field 1 and Detail
 * entries as field 2, followed by a mode, a title and an optional LabelInfo header. Null array
 * slots are skipped in both writeTo and computeSerializedSize, so the entries counted and the
 * entries written always agree. The skip test for mode compares against 2, the value reset
 * assigns, not against 0.
 */
package com.yandex.metrica;

import com.yandex.metrica.impl.ob.ProtoMessage;
import com.yandex.metrica.impl.ob.ProtoOutput;

import java.io.IOException;

public final class PayloadBlock extends ProtoMessage {
    public SettingsItem[] items;
    public Detail[] extras;
    public int mode;
    public String title;
    public LabelInfo header;

    public PayloadBlock() {
        reset();
    }

    @Override
    public final void writeTo(ProtoOutput output) throws IOException {
        int i;
        // The length check only avoids entering an empty loop; an array of length 0 emits nothing
        // either way.
        if (this.items != null && this.items.length > 0) {
            for (i = 0; i < this.items.length; i++) {
                SettingsItem element = this.items[i];
                if (element != null) {
                    output.writeMessage(1, element);
                }
            }
        }
        if (this.extras != null && this.extras.length > 0) {
            for (i = 0; i < this.extras.length; i++) {
                Detail element2 = this.extras[i];
                if (element2 != null) {
                    output.writeMessage(2, element2);
                }
            }
        }
        // With the default mode of 2 nothing is written, so mode 0 is emitted as field 3 while
        // mode 2 is not.
        if (this.mode != 2) {
            output.writeSInt32(3, this.mode);
        }
        if (!this.title.equals("")) {
            output.writeString(4, this.title);
        }
        if (this.header != null) {
            output.writeMessage(5, this.header);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.items != null && this.items.length > 0) {
            for (int i = 0; i < this.items.length; i++) {
                SettingsItem element = this.items[i];
                if (element != null) {
                    size += ProtoOutput.computeMessageSize(1, element);
                }
            }
        }
        if (this.extras != null && this.extras.length > 0) {
            for (int i2 = 0; i2 < this.extras.length; i2++) {
                Detail element2 = this.extras[i2];
                if (element2 != null) {
                    size += ProtoOutput.computeMessageSize(2, element2);
                }
            }
        }
        if (this.mode != 2) {
            size += ProtoOutput.computeSInt32Size(3, this.mode);
        }
        if (!this.title.equals("")) {
            size += ProtoOutput.computeStringSize(4, this.title);
        }
        if (this.header != null) {
            return size + ProtoOutput.computeMessageSize(5, this.header);
        }
        return size;
    }

    public final PayloadBlock reset() {
        // Both arrays start as their element types' shared empty arrays, so the loops do nothing
        // until callers assign real arrays.
        this.items = SettingsItem.emptyArray();
        this.extras = Detail.emptyArray();
        // 2 is the value that the mode checks in writeTo and computeSerializedSize compare
        // against; all three places must change together.
        this.mode = 2;
        this.title = "";
        this.header = null;
        this.cachedSize = -1;
        return this;
    }
}
