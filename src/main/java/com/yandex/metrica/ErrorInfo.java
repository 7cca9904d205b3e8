/*
 * Serializes an error record with an optional nested ErrorTrace as field 1, a reason string as
 * field 2 and a code as field 5, using the same skip rules in writeTo and computeSerializedSize.
 */
package com.yandex.metrica;

import com.yandex.metrica.impl.ob.ProtoMessage;
import com.yandex.metrica.impl.ob.ProtoOutput;

import java.io.IOException;

public final class ErrorInfo extends ProtoMessage {
    public int code;
    public ErrorTrace cause;
    public String reason;

    public ErrorInfo() {
        reset();
    }

    @Override
    public final void writeTo(ProtoOutput output) throws IOException {
        if (this.cause != null) {
            output.writeMessage(1, this.cause);
        }
        // reason is written even when empty; reset sets it to "" so it is not null after
        // construction.
        output.writeString(2, this.reason);
        if (this.code != 0) {
            output.writeSInt32(5, this.code);
        }
        super.writeTo(output);
    }

    @Override
    protected final int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.cause != null) {
            size += ProtoOutput.computeMessageSize(1, this.cause);
        }
        size += ProtoOutput.computeStringSize(2, this.reason);
        if (this.code != 0) {
            return size + ProtoOutput.computeSInt32Size(5, this.code);
        }
        return size;
    }

    public final ErrorInfo reset() {
        // cause starts as null, which makes both methods leave field 1 out until a caller assigns
        // one.
        this.cause = null;
        this.reason = "";
        this.code = 0;
        this.cachedSize = -1;
        return this;
    }
}
