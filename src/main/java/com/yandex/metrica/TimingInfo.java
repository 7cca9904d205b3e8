/*
 * Serializable timing record of a start time, a duration code, an end time and a flag. The start
 * time and duration code are always written, even at zero. The end time and flag appear only when
 * they are non-zero or true. computeSerializedSize must keep the same conditions as writeTo so the
 * size matches the output.
 */
package com.yandex.metrica;

import com.yandex.metrica.impl.ob.ProtoMessage;
import com.yandex.metrica.impl.ob.ProtoOutput;

import java.io.IOException;

public final class TimingInfo extends ProtoMessage {
    
    public long startTime;
    public int durationCode;
    public long endTime;
    public boolean flagged;
    
    @Override
    public final void writeTo(ProtoOutput output) throws IOException
    {
        output.writeInt64(1, startTime);
        output.writeUInt32(2, durationCode);
        // An endTime of 0 is treated as absent, so a zero end time is never written.
        if (endTime != 0L)
            output.writeUInt64(3, endTime);
        if (flagged)
            output.writeBool(4, flagged);
        super.writeTo(output);
    }
    
    @Override
    protected final int computeSerializedSize()
    {
        int size = super.computeSerializedSize()
            + ProtoOutput.computeInt64Size(1, startTime)
            + ProtoOutput.computeUInt32Size(2, durationCode);
        if (endTime != 0L)
            size += ProtoOutput.computeUInt64Size(3, endTime);
        if (flagged)
            size += ProtoOutput.computeBoolSize(4);
        return size;
    }
    
    public final TimingInfo reset()
    {
        startTime = 0L;
        durationCode = 0;
        endTime = 0L;
        flagged = false;
        // size must be recomputed
        cachedSize = -1;
        return this;
    }
    
    public TimingInfo() { reset(); }
}
