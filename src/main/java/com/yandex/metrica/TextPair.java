/*
 * Serializes two strings, first and second, as fields 1 and 2, both always written even when
 * empty. emptyArray returns one lazily created zero-length TextPair array shared by all callers.
 */
package com.yandex.metrica;

import com.yandex.metrica.impl.ob.ProtoInternal;
import com.yandex.metrica.impl.ob.ProtoMessage;
import com.yandex.metrica.impl.ob.ProtoOutput;

import java.io.IOException;

public final class TextPair extends ProtoMessage {
    private static volatile TextPair[] emptyCache;
    public String first;
    public String second;

    public TextPair() {
        reset();
    }

    public static TextPair[] emptyArray() {
        // The first check avoids locking once the array exists; the second check, inside the lock,
        // stops two first callers from each creating one.
        if (emptyCache == null) {
            synchronized (ProtoInternal.lazyInitLock) {
                if (emptyCache == null) {
                    emptyCache = new TextPair[0];
                }
            }
        }
        return emptyCache;
    }

    @Override
    public final void writeTo(ProtoOutput output) throws IOException {
        output.writeString(1, this.first);
        output.writeString(2, this.second);
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        return ((super.computeSerializedSize() + ProtoOutput.computeStringSize(1, this.first)) + ProtoOutput.computeStringSize(2, this.second));
    }

    public final TextPair reset() {
        // Empty strings are the defaults, so a fresh pair encodes two empty fields.
        this.first = "";
        this.second = "";
        this.cachedSize = -1;
        return this;
    }
}
