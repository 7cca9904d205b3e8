/*
 * Serializes a batch made of a timestamp, an optional ErrorInfo and a repeated list of EventRecord
 * messages. Each non-null EventRecord is written as its own field-3 message. computeSerializedSize
 * walks the array with the same null checks, so its total matches writeTo.
 */
package com.yandex.metrica;

import com.yandex.metrica.impl.ob.ProtoInternal;
import com.yandex.metrica.impl.ob.ProtoMessage;
import com.yandex.metrica.impl.ob.ProtoOutput;

import java.io.IOException;

public final class EventBatch extends ProtoMessage {
    /**
     * Shared zero-length array handed out by emptyArray; it is volatile so the double-checked lazy
     * initialization under ProtoInternal.lazyInitLock publishes it to other threads.
     */
    private static volatile EventBatch[] emptyCache;
    public EventRecord[] events;
    public ErrorInfo error;
    public long timestamp;

    public EventBatch() {
        reset();
    }

    /**
     * Returns one shared empty array instead of allocating on each call; sharing it is harmless
     * because a zero-length array has no slots to change.
     */
    public static EventBatch[] emptyArray() {
        if (emptyCache == null) {
            synchronized (ProtoInternal.lazyInitLock) {
                if (emptyCache == null) {
                    emptyCache = new EventBatch[0];
                }
            }
        }
        return emptyCache;
    }

    @Override
    public final void writeTo(ProtoOutput output) throws IOException {
        int i;
        output.writeInt64(1, this.timestamp);
        if (this.error != null) {
            output.writeMessage(2, this.error);
        }
        if (this.events != null && this.events.length > 0) {
            for (i = 0; i < this.events.length; i++) {
                EventRecord element = this.events[i];
                // Null slots are skipped rather than written, so an array of three events with the
                // middle one null produces two field-3 entries.
                if (element != null) {
                    output.writeMessage(3, element);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize() + ProtoOutput.computeInt64Size(1, this.timestamp);
        if (this.error != null) {
            size += ProtoOutput.computeMessageSize(2, this.error);
        }
        if (this.events != null && this.events.length > 0) {
            for (int i = 0; i < this.events.length; i++) {
                EventRecord element = this.events[i];
                if (element != null) {
                    size += ProtoOutput.computeMessageSize(3, element);
                }
            }
        }
        return size;
    }

    public final EventBatch reset() {
        this.timestamp = 0;
        this.error = null;
        // events defaults to EventRecord's shared empty array, so the loop in writeTo runs zero
        // times until a caller assigns a real array.
        this.events = EventRecord.emptyArray();
        this.cachedSize = -1;
        return this;
    }
}
