/*
 * Serializes aggregate statistics: two timestamps, a duration, two doubles and six int counters or
 * values. Fields 1, 2, 4 and 5 are written on every call; the rest are written only when nonzero.
 * computeSerializedSize mirrors writeTo condition by condition. emptyArray supplies one shared
 * zero-length array, which StatsBatch.reset uses as the default for its samples list.
 */
package com.yandex.metrica;

import com.yandex.metrica.impl.ob.ProtoInternal;
import com.yandex.metrica.impl.ob.ProtoMessage;
import com.yandex.metrica.impl.ob.ProtoOutput;

import java.io.IOException;

public final class SampleStats extends ProtoMessage {
    /**
     * Created lazily by emptyArray with double-checked locking; volatile so another thread sees
     * the array only after it is fully assigned.
     */
    private static volatile SampleStats[] emptyCache;
    public double averageValue;
    public int errorCount;
    public int eventCount;
    public int flags;
    public long firstTimestamp;
    public long lastTimestamp;
    public long durationMillis;
    public double maxValue;
    public int minValue;
    public int maxSample;
    public int sampleCount;

    public SampleStats() {
        reset();
    }

    public static SampleStats[] emptyArray() {
        if (emptyCache == null) {
            synchronized (ProtoInternal.lazyInitLock) {
                if (emptyCache == null) {
                    emptyCache = new SampleStats[0];
                }
            }
        }
        return emptyCache;
    }

    @Override
    public final void writeTo(ProtoOutput output) throws IOException {
        output.writeInt64(1, this.firstTimestamp);
        output.writeInt64(2, this.lastTimestamp);
        if (this.durationMillis != 0) {
            output.writeInt64(3, this.durationMillis);
        }
        // averageValue and maxValue are written even at 0.0, unlike the integer fields that
        // follow.
        output.writeDouble(4, this.averageValue);
        output.writeDouble(5, this.maxValue);
        if (this.eventCount != 0) {
            output.writeInt32(6, this.eventCount);
        }
        if (this.errorCount != 0) {
            output.writeInt32(7, this.errorCount);
        }
        if (this.sampleCount != 0) {
            output.writeInt32(8, this.sampleCount);
        }
        if (this.minValue != 0) {
            // minValue, maxSample and flags use the sint32 writer, whereas fields 6 to 8 use
            // int32; the size method must use the matching size call for each field.
            output.writeSInt32(9, this.minValue);
        }
        if (this.maxSample != 0) {
            output.writeSInt32(10, this.maxSample);
        }
        if (this.flags != 0) {
            output.writeSInt32(11, this.flags);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = ((super.computeSerializedSize() + ProtoOutput.computeInt64Size(1, this.firstTimestamp)) + ProtoOutput.computeInt64Size(2, this.lastTimestamp));
        if (this.durationMillis != 0) {
            size += ProtoOutput.computeInt64Size(3, this.durationMillis);
        }
        // The doubles are added between the int64 and int32 parts, in the same order writeTo emits
        // them; their size depends only on the field number.
        size = (size + ProtoOutput.computeDoubleSize(4)) + ProtoOutput.computeDoubleSize(5);
        if (this.eventCount != 0) {
            size += ProtoOutput.computeInt32Size(6, this.eventCount);
        }
        if (this.errorCount != 0) {
            size += ProtoOutput.computeInt32Size(7, this.errorCount);
        }
        if (this.sampleCount != 0) {
            size += ProtoOutput.computeInt32Size(8, this.sampleCount);
        }
        if (this.minValue != 0) {
            size += ProtoOutput.computeSInt32Size(9, this.minValue);
        }
        if (this.maxSample != 0) {
            size += ProtoOutput.computeSInt32Size(10, this.maxSample);
        }
        if (this.flags != 0) {
            return size + ProtoOutput.computeSInt32Size(11, this.flags);
        }
        return size;
    }

    /**
     * Zeroes everything, so a fresh SampleStats writes only fields 1, 2, 4 and 5.
     */
    public final SampleStats reset() {
        this.firstTimestamp = 0;
        this.lastTimestamp = 0;
        this.durationMillis = 0;
        this.averageValue = 0.0d;
        this.maxValue = 0.0d;
        this.eventCount = 0;
        this.errorCount = 0;
        this.sampleCount = 0;
        this.minValue = 0;
        this.maxSample = 0;
        this.flags = 0;
        this.cachedSize = -1;
        return this;
    }
}
