package com.yandex.mobile.ads.utils;

import java.util.concurrent.ThreadFactory;

/**
 * Name thread factory.
 */
public final class NamedThreadFactory implements ThreadFactory {
    private final String namePrefix;

    /**
     * Default constructor.
     *
     * @param namePrefix name for new threads
     */
    public NamedThreadFactory(String namePrefix) {
        this.namePrefix = namePrefix;
    }

    /**
     * Makes new thread with predefined name.
     *
     * @param r runnable
     * @return thread
     */
    @Override
    public Thread newThread(final Runnable r) {
        // Every thread is named exactly namePrefix with no counter, so all threads from one
        // factory share the same name.
        return new Thread(r, namePrefix);
    }
}
