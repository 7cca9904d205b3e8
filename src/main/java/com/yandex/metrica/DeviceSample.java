/*
 * Holds eight numeric readings and serializes them as a protocol-buffer style message through
 * ProtoOutput, keyed by field numbers 1 to 8. The constructor calls reset, so every field starts
 * at zero before a caller fills it in. writeTo and computeSerializedSize apply the same rules
 * about which fields to emit, so the size they report matches the bytes written.
 */
package com.yandex.metrica;

import com.yandex.metrica.impl.ob.ProtoMessage;
import com.yandex.metrica.impl.ob.ProtoOutput;

import java.io.IOException;

public final class DeviceSample extends ProtoMessage {
    public int batteryLevel;
    public int brightness;
    public int orientation;
    public int radioType;
    public int screenState;
    public long timestampMillis;
    public double ratio;
    public double weight;

    public DeviceSample() {
        reset();
    }

    @Override
    public final void writeTo(ProtoOutput output) throws IOException {
        // weight and ratio are written on every call, even at 0.0; the other six fields are
        // skipped while they hold 0.
        output.writeDouble(1, this.weight);
        output.writeDouble(2, this.ratio);
        if (this.timestampMillis != 0) {
            output.writeInt64(3, this.timestampMillis);
        }
        if (this.radioType != 0) {
            output.writeInt32(4, this.radioType);
        }
        if (this.batteryLevel != 0) {
            output.writeInt32(5, this.batteryLevel);
        }
        if (this.orientation != 0) {
            output.writeInt32(6, this.orientation);
        }
        if (this.screenState != 0) {
            // screenState and brightness go through the sint32 writer, while fields 4 to 6 use the
            // int32 writer; computeSerializedSize pairs each field with the matching size method.
            output.writeSInt32(7, this.screenState);
        }
        if (this.brightness != 0) {
            output.writeSInt32(8, this.brightness);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        // The double size calls take only the field number because the size does not depend on the
        // value, so fields 1 and 2 are counted unconditionally, matching writeTo.
        int size = (super.computeSerializedSize() + ProtoOutput.computeDoubleSize(1)) + ProtoOutput.computeDoubleSize(2);
        if (this.timestampMillis != 0) {
            size += ProtoOutput.computeInt64Size(3, this.timestampMillis);
        }
        if (this.radioType != 0) {
            size += ProtoOutput.computeInt32Size(4, this.radioType);
        }
        if (this.batteryLevel != 0) {
            size += ProtoOutput.computeInt32Size(5, this.batteryLevel);
        }
        if (this.orientation != 0) {
            size += ProtoOutput.computeInt32Size(6, this.orientation);
        }
        if (this.screenState != 0) {
            size += ProtoOutput.computeSInt32Size(7, this.screenState);
        }
        if (this.brightness != 0) {
            return size + ProtoOutput.computeSInt32Size(8, this.brightness);
        }
        return size;
    }

    /**
     * Sets every field back to zero, restores cachedSize to -1 and returns this, so the
     * constructor and callers can chain the call.
     */
    public final DeviceSample reset() {
        this.weight = 0.0d;
        this.ratio = 0.0d;
        this.timestampMillis = 0;
        this.radioType = 0;
        this.batteryLevel = 0;
        this.orientation = 0;
        this.screenState = 0;
        this.brightness = 0;
        this.cachedSize = -1;
        return this;
    }
}
