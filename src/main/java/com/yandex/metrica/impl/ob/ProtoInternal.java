package com.yandex.metrica.impl.ob;

/**
 * Shared state of the metrica protocol messages.
 */
public final class ProtoInternal {
    /** Guards the lazy creation of the messages' shared empty arrays. */
    public static final Object lazyInitLock = new Object();
    public static final Object LOCK = lazyInitLock;

    private ProtoInternal() {
    }
}
