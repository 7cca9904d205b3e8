/*
 * Serializes three strings: title as field 1 on every call, and subtitle and body as fields 2 and
 * 3 only when they are non-empty. computeSerializedSize applies the same tests.
 */
package com.yandex.metrica;

import com.yandex.metrica.impl.ob.ProtoMessage;
import com.yandex.metrica.impl.ob.ProtoOutput;

import java.io.IOException;

public final class TextContent extends ProtoMessage {
    public String body;
    public String subtitle;
    public String title;

    public TextContent() {
        reset();
    }

    @Override
    public final void writeTo(ProtoOutput output) throws IOException {
        output.writeString(1, this.title);
        // subtitle and body are tested with equals, which relies on reset having set them to ""
        // rather than null.
        if (!this.subtitle.equals("")) {
            output.writeString(2, this.subtitle);
        }
        if (!this.body.equals("")) {
            output.writeString(3, this.body);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize() + ProtoOutput.computeStringSize(1, this.title);
        if (!this.subtitle.equals("")) {
            size += ProtoOutput.computeStringSize(2, this.subtitle);
        }
        if (!this.body.equals("")) {
            return size + ProtoOutput.computeStringSize(3, this.body);
        }
        return size;
    }

    public final TextContent reset() {
        // All three start empty, so a fresh TextContent writes only an empty title.
        this.title = "";
        this.subtitle = "";
        this.body = "";
        this.cachedSize = -1;
        return this;
    }
}
