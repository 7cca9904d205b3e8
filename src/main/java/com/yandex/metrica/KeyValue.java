/*
 * Serializes a name/value string pair as fields 1 and 2, both always written, even when empty.
 * emptyArray hands out one shared zero-length KeyValue array, created once under
 * ProtoInternal.lazyInitLock.
 */
package com.yandex.metrica;

import com.yandex.metrica.impl.ob.ProtoInternal;
import com.yandex.metrica.impl.ob.ProtoMessage;
import com.yandex.metrica.impl.ob.ProtoOutput;

import java.io.IOException;

public final class KeyValue extends ProtoMessage {
    private static volatile KeyValue[] emptyCache;
    public String name;
    public String value;

    public KeyValue() {
        reset();
    }

    public static KeyValue[] emptyArray() {
        if (emptyCache == null) {
            synchronized (ProtoInternal.lazyInitLock) {
                if (emptyCache == null) {
                    emptyCache = new KeyValue[0];
                }
            }
        }
        return emptyCache;
    }

    @Override
    public final void writeTo(ProtoOutput output) throws IOException {
        output.writeString(1, this.name);
        output.writeString(2, this.value);
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        // The size is the base size plus both string fields, counted unconditionally to match
        // writeTo, which has no skip conditions.
        return ((super.computeSerializedSize() + ProtoOutput.computeStringSize(1, this.name)) + ProtoOutput.computeStringSize(2, this.value));
    }

    public final KeyValue reset() {
        // Both strings start as "", so a freshly constructed pair writes two empty strings.
        this.name = "";
        this.value = "";
        this.cachedSize = -1;
        return this;
    }
}
