/*
 * Serializes a top-level container of two repeated lists: SampleStats messages as field 1 and
 * SessionSummary messages as field 2. writeTo emits every non-null element of samples first, then
 * every non-null element of sessions. computeSerializedSize adds computeMessageSize for exactly
 * the same elements, so the two stay consistent.
 */
package com.yandex.metrica;

import com.yandex.metrica.impl.ob.ProtoMessage;
import com.yandex.metrica.impl.ob.ProtoOutput;

import java.io.IOException;

public final class StatsBatch extends ProtoMessage {
    public SampleStats[] samples;
    public SessionSummary[] sessions;

    public StatsBatch() {
        reset();
    }

    @Override
    public final void writeTo(ProtoOutput output) throws IOException {
        int i;
        if (this.samples != null && this.samples.length > 0) {
            for (i = 0; i < this.samples.length; i++) {
                SampleStats element = this.samples[i];
                // Null slots are skipped; a samples array of length 3 holding two non-null entries
                // produces two field-1 messages.
                if (element != null) {
                    output.writeMessage(1, element);
                }
            }
        }
        if (this.sessions != null && this.sessions.length > 0) {
            for (i = 0; i < this.sessions.length; i++) {
                SessionSummary element2 = this.sessions[i];
                if (element2 != null) {
                    output.writeMessage(2, element2);
                }
            }
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        // When both arrays are empty, only the base size is counted.
        int size = super.computeSerializedSize();
        if (this.samples != null && this.samples.length > 0) {
            for (int i = 0; i < this.samples.length; i++) {
                SampleStats element = this.samples[i];
                if (element != null) {
                    size += ProtoOutput.computeMessageSize(1, element);
                }
            }
        }
        if (this.sessions != null && this.sessions.length > 0) {
            for (int i2 = 0; i2 < this.sessions.length; i2++) {
                SessionSummary element2 = this.sessions[i2];
                if (element2 != null) {
                    size += ProtoOutput.computeMessageSize(2, element2);
                }
            }
        }
        return size;
    }

    public final StatsBatch reset() {
        // Both lists start as the shared empty arrays of their element types, so a fresh
        // StatsBatch writes no fields of its own.
        this.samples = SampleStats.emptyArray();
        this.sessions = SessionSummary.emptyArray();
        this.cachedSize = -1;
        return this;
    }
}
