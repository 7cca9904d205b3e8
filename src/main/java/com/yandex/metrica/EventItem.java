/*
 * Serializable record of two integers, a flag and two strings. Each is written only when it
 * differs from its default of zero, false or empty. An item fresh from reset therefore adds
 * nothing beyond what the ProtoMessage base emits. computeSerializedSize mirrors writeTo condition
 * for condition, so changing one without the other makes the computed size disagree with the bytes
 * written.
 */
package com.yandex.metrica;

import com.yandex.metrica.impl.ob.ProtoInternal;
import com.yandex.metrica.impl.ob.ProtoMessage;
import com.yandex.metrica.impl.ob.ProtoOutput;

import java.io.IOException;

public final class EventItem extends ProtoMessage {

    private static volatile EventItem[] cache;
    public int firstValue;
    public int secondValue;
    public boolean enabled;
    public String text;
    public String label;

    public EventItem() { reset(); }

    // Shared empty array, created lazily under the common lock
    public static EventItem[] emptyArray() {
        if (cache == null)
            synchronized (ProtoInternal.LOCK)
            {
                if (cache == null)
                    cache = new EventItem[0];
            }
        return cache;
    }
    
    @Override
    public final void writeTo(ProtoOutput output) throws IOException
    {
        // Fields go out in number order. text is field 3 and enabled is field 4, which differs
        // from the order in which the fields are declared.
        if (firstValue != 0)
            output.writeInt32(1, firstValue);
        if (secondValue != 0)
            output.writeInt32(2, secondValue);
        // text and label must be non-null because equals is called on them; reset sets both to
        // empty strings.
        if (!text.equals(""))
            output.writeString(3, text);
        if (enabled)
            output.writeBool(4, enabled);
        if (!label.equals(""))
            output.writeString(5, label);
        super.writeTo(output);
    }
    
    @Override
    protected final int computeSerializedSize()
    {
        int size = super.computeSerializedSize();
        if (firstValue != 0)
            size += ProtoOutput.computeInt32Size(1, firstValue);
        if (secondValue != 0)
            size += ProtoOutput.computeInt32Size(2, secondValue);
        if (!text.equals(""))
            size += ProtoOutput.computeStringSize(3, text);
        // Only the field number is passed because the bool's size does not depend on its value,
        // which is always true on this branch.
        if (enabled)
            size += ProtoOutput.computeBoolSize(4);
        if (!label.equals(""))
            size += ProtoOutput.computeStringSize(5, label);
        return size;
    }

    public final EventItem reset()
    {
        firstValue = 0;
        secondValue = 0;
        text = "";
        enabled = false;
        label = "";
        // size must be recomputed
        cachedSize = -1;
        return this;
    }
}
