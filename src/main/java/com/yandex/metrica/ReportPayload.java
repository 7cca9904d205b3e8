/*
 * Top-level container that serializes an optional TimingInfo and five arrays, of EventBatch,
 * KeyValue, TextPair, String and EventItem, under fields 1, 3, 7, 8, 9 and 10. Each array is
 * walked in index order. Null entries are skipped both when writing and when sizing, so a gap in
 * an array leaves no trace in the output. reset gives every array a shared zero-length one and
 * clears timing, so a fresh payload writes nothing of its own.
 */
package com.yandex.metrica;

import com.yandex.metrica.impl.ob.ProtoMessage;
import com.yandex.metrica.impl.ob.ProtoOutput;
import com.yandex.metrica.impl.ob.ProtoWireFormat;

import java.io.IOException;

public final class ReportPayload extends ProtoMessage {

    public TimingInfo timing;
    /**
     * Callers may replace any array; writeTo and computeSerializedSize treat a null array exactly
     * like an empty one.
     */
    public EventBatch[] devices;
    public KeyValue[] accounts;
    public TextPair[] events;
    public String[] tags;
    public EventItem[] items;
    
    @Override
    public final void writeTo(ProtoOutput output) throws IOException
    {
        // A null timing leaves field 1 out entirely rather than writing an empty message.
        if (timing != null)
            output.writeMessage(1, timing);
        if (devices != null && devices.length > 0)
        {
            int i = 0;
            while (i < devices.length)
            {
                EventBatch element = devices[i];
                // Each non-null element becomes its own tagged entry, so three non-null batches
                // give three separate field-3 messages.
                if (element != null)
                    output.writeMessage(3, element);
                i++;
            }
        }
        if (accounts != null && accounts.length > 0)
        {
            int i = 0;
            while (i < accounts.length)
            {
                KeyValue element = accounts[i];
                if (element != null)
                    output.writeMessage(7, element);
                i++;
            }
        }
        if (events != null && events.length > 0)
        {
            int i = 0;
            while (i < events.length)
            {
                TextPair element = events[i];
                if (element != null)
                    output.writeMessage(8, element);
                i++;
            }
        }
        if (tags != null && tags.length > 0)
        {
            int i = 0;
            while (i < tags.length)
            {
                String element = tags[i];
                // Every non-null tag is written as a separate field-9 string, one tagged entry per
                // element.
                if (element != null)
                    output.writeString(9, element);
                i++;
            }
        }
        if (items != null && items.length > 0)
        {
            int i = 0;
            while (i < items.length)
            {
                EventItem element = items[i];
                if (element != null)
                    output.writeMessage(10, element);
                i++;
            }
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize()
    {
        int size = super.computeSerializedSize();
        if (timing != null)
            size += ProtoOutput.computeMessageSize(1, timing);
        if (devices != null && devices.length > 0)
        {
            int i = 0;
            while (i < devices.length)
            {
                EventBatch element = devices[i];
                if (element != null)
                    size += ProtoOutput.computeMessageSize(3, element);
                i++;
            }
        }
        if (accounts != null && accounts.length > 0)
        {
            int i = 0;
            while (i < accounts.length)
            {
                KeyValue element = accounts[i];
                if (element != null)
                    size += ProtoOutput.computeMessageSize(7, element);
                i++;
            }
        }
        if (events != null && events.length > 0)
        {
            int i = 0;
            while (i < events.length)
            {
                TextPair element = events[i];
                if (element != null)
                    size += ProtoOutput.computeMessageSize(8, element);
                i++;
            }
        }
        if (tags != null && tags.length > 0)
        {
            // dataCount counts only non-null strings, so the number of tag bytes added below
            // matches the entries writeTo actually emits. For tags {"a", null, "b"}, dataCount is
            // 2.
            int dataCount = 0;
            int dataSize = 0;
            int i = 0;
            while (i < tags.length)
            {
                String element = tags[i];
                if (element != null)
                {
                    dataCount++;
                    // Strings are sized without their tag, and the tags are added in a single step
                    // after the loop instead of once per element.
                    dataSize += ProtoOutput.computeStringSizeNoTag(element);
                }
                i++;
            }
            size += dataSize;
            // one tag byte per non-null string
            size += dataCount * 1;
        }
        if (items != null && items.length > 0)
        {
            int i = 0;
            while (i < items.length)
            {
                EventItem element = items[i];
                if (element != null)
                    size += ProtoOutput.computeMessageSize(10, element);
                i++;
            }
        }
        return size;
    }
    
    public final ReportPayload reset()
    {
        timing = null;
        // Each type's shared zero-length array stands for having no entries, so a reset payload
        // allocates nothing and emits no repeated fields.
        devices = EventBatch.emptyArray();
        accounts = KeyValue.emptyArray();
        events = TextPair.emptyArray();
        tags = ProtoWireFormat.EMPTY_STRING_ARRAY;
        items = EventItem.emptyArray();
        // size must be recomputed
        cachedSize = -1;
        return this;
    }

    public ReportPayload() { reset(); }
}
