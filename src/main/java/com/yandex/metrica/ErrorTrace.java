package com.yandex.metrica;

import com.yandex.metrica.impl.ob.ProtoInternal;
import com.yandex.metrica.impl.ob.ProtoMessage;

/**
 * A nested record of the report messages; it carries no fields that this client sets, so it is
 * written as an empty message.
 */
public final class ErrorTrace extends ProtoMessage {
    private static volatile ErrorTrace[] emptyCache;

    public ErrorTrace() {
        cachedSize = -1;
    }

    public static ErrorTrace[] emptyArray() {
        if (emptyCache == null) {
            synchronized (ProtoInternal.lazyInitLock) {
                if (emptyCache == null) {
                    emptyCache = new ErrorTrace[0];
                }
            }
        }
        return emptyCache;
    }
}
