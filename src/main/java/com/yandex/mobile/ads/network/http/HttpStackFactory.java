package com.yandex.mobile.ads.network.http;

import com.yandex.mobile.ads.network.core.toolbox.HttpStack;

import javax.net.ssl.SSLSocketFactory;

/**
 * Factory for {@link HttpStack}.
 */
public interface HttpStackFactory {

    /**
     * Creates a new {@link HttpStack}.
     *
     * @param socketFactory SSL socket factory for the stack, may be {@code null}.
     * @return the new {@link HttpStack}.
     */
    HttpStack createStack(SSLSocketFactory socketFactory);
}
