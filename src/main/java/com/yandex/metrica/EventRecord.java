/*
 * Serializes one event: start and end times, a kind, an optional name, raw payload bytes, a token,
 * optional nested DeviceSample, PayloadBlock and TextContent messages, and three counters. Fields
 * 1 to 3 are always written; each other field is written only when it differs from the default
 * that reset assigns. writeTo and computeSerializedSize test exactly the same conditions in the
 * same field order, so the reported size equals what is written.
 */
package com.yandex.metrica;

import com.yandex.metrica.impl.ob.ProtoInternal;
import com.yandex.metrica.impl.ob.ProtoMessage;
import com.yandex.metrica.impl.ob.ProtoOutput;
import com.yandex.metrica.impl.ob.ProtoWireFormat;

import java.io.IOException;
import java.util.Arrays;

public final class EventRecord extends ProtoMessage {
    /**
     * Lazily created zero-length array returned by emptyArray, guarded by double-checked locking
     * on ProtoInternal.lazyInitLock.
     */
    private static volatile EventRecord[] emptyCache;
    public DeviceSample metrics;
    public PayloadBlock details;
    public long endMillis;
    public String name;
    public byte[] payload;
    public int priority;
    public int retryCount;
    public int sequence;
    public long startMillis;
    public int kind;
    public String token;
    public TextContent text;

    public EventRecord() {
        reset();
    }

    public static EventRecord[] emptyArray() {
        if (emptyCache == null) {
            synchronized (ProtoInternal.lazyInitLock) {
                if (emptyCache == null) {
                    emptyCache = new EventRecord[0];
                }
            }
        }
        return emptyCache;
    }

    @Override
    public final void writeTo(ProtoOutput output) throws IOException {
        output.writeInt64(1, this.startMillis);
        output.writeInt64(2, this.endMillis);
        output.writeInt32(3, this.kind);
        // name and token are compared with equals, which relies on reset having set them to ""
        // rather than null.
        if (!this.name.equals("")) {
            output.writeString(4, this.name);
        }
        // Arrays.equals compares contents, so a payload equal to EMPTY_BYTES is skipped even when
        // it is a different array instance.
        if (!Arrays.equals(this.payload, ProtoWireFormat.EMPTY_BYTES)) {
            output.writeBytes(5, this.payload);
        }
        if (this.metrics != null) {
            output.writeMessage(6, this.metrics);
        }
        if (this.details != null) {
            output.writeMessage(7, this.details);
        }
        if (!this.token.equals("")) {
            output.writeString(8, this.token);
        }
        if (this.text != null) {
            output.writeMessage(9, this.text);
        }
        if (this.retryCount != 0) {
            output.writeInt32(10, this.retryCount);
        }
        if (this.sequence != 0) {
            output.writeSInt32(12, this.sequence);
        }
        // priority defaults to -1, not 0, so a priority of 0 is written while -1 is left out;
        // sequence and priority both use the sint32 writer.
        if (this.priority != -1) {
            output.writeSInt32(13, this.priority);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        // The first three fields are counted unconditionally, mirroring the first three calls in
        // writeTo.
        int size = ((super.computeSerializedSize() + ProtoOutput.computeInt64Size(1, this.startMillis)) + ProtoOutput.computeInt64Size(2, this.endMillis)) + ProtoOutput.computeInt32Size(3, this.kind);
        if (!this.name.equals("")) {
            size += ProtoOutput.computeStringSize(4, this.name);
        }
        if (!Arrays.equals(this.payload, ProtoWireFormat.EMPTY_BYTES)) {
            size += ProtoOutput.computeBytesSize(5, this.payload);
        }
        if (this.metrics != null) {
            size += ProtoOutput.computeMessageSize(6, this.metrics);
        }
        if (this.details != null) {
            size += ProtoOutput.computeMessageSize(7, this.details);
        }
        if (!this.token.equals("")) {
            size += ProtoOutput.computeStringSize(8, this.token);
        }
        if (this.text != null) {
            size += ProtoOutput.computeMessageSize(9, this.text);
        }
        if (this.retryCount != 0) {
            size += ProtoOutput.computeInt32Size(10, this.retryCount);
        }
        if (this.sequence != 0) {
            size += ProtoOutput.computeSInt32Size(12, this.sequence);
        }
        if (this.priority != -1) {
            return size + ProtoOutput.computeSInt32Size(13, this.priority);
        }
        return size;
    }

    public final EventRecord reset() {
        this.startMillis = 0;
        this.endMillis = 0;
        this.kind = 0;
        this.name = "";
        this.payload = ProtoWireFormat.EMPTY_BYTES;
        this.metrics = null;
        this.details = null;
        this.token = "";
        this.text = null;
        this.retryCount = 0;
        this.sequence = 0;
        // -1 is the default that the priority checks in both serialization methods skip; changing
        // it means changing both checks.
        this.priority = -1;
        this.cachedSize = -1;
        return this;
    }
}
