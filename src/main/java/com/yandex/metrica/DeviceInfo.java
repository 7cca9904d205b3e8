/*
 * Serializable record of a name, a numeric code, a value string and an active flag, written as
 * fields 1 to 4 ahead of whatever the ProtoMessage base emits. writeTo and computeSerializedSize
 * test the same conditions, so the computed size matches the bytes written. The constructor runs
 * reset, so every instance starts from the same defaults.
 */
package com.yandex.metrica;

import com.yandex.metrica.impl.ob.ProtoInternal;
import com.yandex.metrica.impl.ob.ProtoMessage;
import com.yandex.metrica.impl.ob.ProtoOutput;

import java.io.IOException;

public final class DeviceInfo extends ProtoMessage {
    
    /**
     * One zero-length array reused by every caller of emptyArray; an empty array holds nothing
     * that could be changed.
     */
    private static volatile DeviceInfo[] cache;
    public String name;
    public int code;
    public String value;
    public boolean active;
    
    // Shared empty array, created lazily under the common lock
    public static DeviceInfo[] emptyArray() {
        // Double-checked creation: once the volatile field is set, the lock is skipped, and the
        // inner check stops two racing threads from each building an array.
        if (cache == null)
            synchronized (ProtoInternal.LOCK)
            {
                if (cache == null)
                    cache = new DeviceInfo[0];
            }
        return cache;
    }
    
    @Override
    public final void writeTo(ProtoOutput output) throws IOException
    {
        // Field 1 is written even when name is empty, while the other fields are left out at their
        // defaults.
        output.writeString(1, name);
        if (code != 0)
            output.writeUInt32(2, code);
        // value must be non-null because equals is called on it; reset gives it an empty string.
        if (!value.equals(""))
            output.writeString(3, value);
        if (active)
            output.writeBool(4, active);
        super.writeTo(output);
    }
    
    @Override
    protected final int computeSerializedSize()
    {
        int size = super.computeSerializedSize()
            + ProtoOutput.computeStringSize(1, name);
        if (code != 0)
            size += ProtoOutput.computeUInt32Size(2, code);
        if (!value.equals(""))
            size += ProtoOutput.computeStringSize(3, value);
        if (active)
            size += ProtoOutput.computeBoolSize(4);
        return size;
    }
    
    public final DeviceInfo reset()
    {
        name = "";
        code = 0;
        value = "";
        active = false;
        // size must be recomputed
        cachedSize = -1;
        return this;
    }
    
    public DeviceInfo() { reset(); }
}
