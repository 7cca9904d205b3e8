/*
 * Serializes a session span as start and end times, both always written, followed by repeated
 * SettingsItem entries as field 3 and repeated Detail entries as field 4. Each non-null array slot
 * becomes one nested message. computeSerializedSize walks both arrays with the same null checks,
 * so its total matches writeTo. StatsBatch holds arrays of this type and takes its default from
 * emptyArray.
 */
package com.yandex.metrica;

import com.yandex.metrica.impl.ob.ProtoInternal;
import com.yandex.metrica.impl.ob.ProtoMessage;
import com.yandex.metrica.impl.ob.ProtoOutput;

import java.io.IOException;

public final class SessionSummary extends ProtoMessage {
    private static volatile SessionSummary[] emptyCache;
    public Detail[] details;
    public long endTimeMillis;
    public SettingsItem[] entries;
    public long startTimeMillis;

    public SessionSummary() {
        reset();
    }

    /**
     * Returns a single shared zero-length array, built once under ProtoInternal.lazyInitLock; the
     * second null check inside the lock keeps concurrent first callers from each assigning a new
     * one.
     */
    public static SessionSummary[] emptyArray() {
        if (emptyCache == null) {
            synchronized (ProtoInternal.lazyInitLock) {
                if (emptyCache == null) {
                    emptyCache = new SessionSummary[0];
                }
            }
        }
        return emptyCache;
    }

    @Override
    public final void writeTo(ProtoOutput output) throws IOException {
        int i;
        output.writeInt64(1, this.startTimeMillis);
        output.writeInt64(2, this.endTimeMillis);
        if (this.entries != null && this.entries.length > 0) {
            for (i = 0; i < this.entries.length; i++) {
                SettingsItem element = this.entries[i];
                if (element != null) {
                    output.writeMessage(3, element);
                }
            }
        }
        if (this.details != null && this.details.length > 0) {
            for (i = 0; i < this.details.length; i++) {
                Detail element2 = this.details[i];
                // For example, a details array of length 2 whose first slot is null writes one
                // field-4 message.
                if (element2 != null) {
                    output.writeMessage(4, element2);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = ((super.computeSerializedSize() + ProtoOutput.computeInt64Size(1, this.startTimeMillis)) + ProtoOutput.computeInt64Size(2, this.endTimeMillis));
        if (this.entries != null && this.entries.length > 0) {
            for (int i = 0; i < this.entries.length; i++) {
                SettingsItem element = this.entries[i];
                if (element != null) {
                    size += ProtoOutput.computeMessageSize(3, element);
                }
            }
        }
        if (this.details != null && this.details.length > 0) {
            for (int i2 = 0; i2 < this.details.length; i2++) {
                Detail element2 = this.details[i2];
                if (element2 != null) {
                    size += ProtoOutput.computeMessageSize(4, element2);
                }
            }
        }
        return size;
    }

    public final SessionSummary reset() {
        this.startTimeMillis = 0;
        this.endTimeMillis = 0;
        // With shared empty defaults, a reset summary serializes only the two timestamps.
        this.entries = SettingsItem.emptyArray();
        this.details = Detail.emptyArray();
        this.cachedSize = -1;
        return this;
    }
}
