package com.yandex.metrica;

import com.yandex.metrica.impl.ob.ProtoInternal;
import com.yandex.metrica.impl.ob.ProtoMessage;

/**
 * A nested record of the report messages; it carries no fields that this client sets, so it is
 * written as an empty message.
 */
public final class Detail extends ProtoMessage {
    private static volatile Detail[] emptyCache;

    public Detail() {
        cachedSize = -1;
    }

    public static Detail[] emptyArray() {
        if (emptyCache == null) {
            synchronized (ProtoInternal.lazyInitLock) {
                if (emptyCache == null) {
                    emptyCache = new Detail[0];
                }
            }
        }
        return emptyCache;
    }
}
