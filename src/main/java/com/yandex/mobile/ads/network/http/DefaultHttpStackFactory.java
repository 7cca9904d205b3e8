/*
 * Produces the plain HTTP stack for SDK requests by wrapping the given SSL socket factory, which
 * may be null, in a UrlConnectionStack.
 */
package com.yandex.mobile.ads.network.http;

import com.yandex.mobile.ads.network.core.toolbox.HttpStack;
import com.yandex.mobile.ads.network.core.toolbox.UrlConnectionStack;

import javax.net.ssl.SSLSocketFactory;

public final class DefaultHttpStackFactory implements HttpStackFactory {

    @Override
    public HttpStack createStack(final SSLSocketFactory socketFactory) {
        return new UrlConnectionStack(socketFactory);
    }
}
