package com.yandex.metrica.impl.ob;

import java.io.IOException;

/**
 * Base of the metrica protocol messages: each message writes its own fields in writeTo and
 * counts their bytes in computeSerializedSize.
 */
public abstract class ProtoMessage {
    /** The last computed size, -1 when not yet computed. */
    protected volatile int cachedSize = -1;

    public void writeTo(ProtoOutput output) throws IOException {
    }

    protected int computeSerializedSize() {
        return 0;
    }

    public final int getSerializedSize() {
        int size = computeSerializedSize();
        cachedSize = size;
        return size;
    }

    public final int getCachedSize() {
        if (cachedSize < 0) {
            getSerializedSize();
        }
        return cachedSize;
    }

    public static byte[] toByteArray(ProtoMessage message) {
        byte[] result = new byte[message.getSerializedSize()];
        ProtoOutput output = new ProtoOutput(result, 0, result.length);
        try {
            message.writeTo(output);
        } catch (IOException e) {
            throw new RuntimeException("Serializing to a byte array threw an IOException", e);
        }
        output.checkNoSpaceLeft();
        return result;
    }
}
