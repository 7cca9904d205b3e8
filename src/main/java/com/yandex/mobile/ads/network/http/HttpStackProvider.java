package com.yandex.mobile.ads.network.http;

import android.os.Build.VERSION_CODES;

import com.yandex.mobile.ads.ValidationPolicy;
import com.yandex.mobile.ads.base.SdkEnvironment;
import com.yandex.mobile.ads.network.core.toolbox.HttpStack;
import com.yandex.mobile.ads.network.ssl.SslConfiguration;
import com.yandex.mobile.ads.network.ssl.SslSocketFactoryProvider;

import javax.net.ssl.SSLSocketFactory;

/**
 * Creates HTTP stacks that send the SDK user agent with every request.
 */
public final class HttpStackProvider {

    private final SslConfiguration configuration;
    /**
     * The factory is read from the SDK environment once, when the provider is built, and every
     * stack it returns comes from that same factory.
     */
    private final HttpStackFactory stackFactory = SdkEnvironment.getInstance().getHttpStackFactory();

    public HttpStackProvider(final SslConfiguration configuration) {
        this.configuration = configuration;
    }

    /**
     * Creates a new {@link HttpStack}; a custom SSL socket factory is used only from API level 21.
     */
    public HttpStack obtainStack() {
        final SSLSocketFactory socketFactory;

        // Below API level 21 the stack factory gets null, which the HttpStackFactory contract
        // allows.
        if (ValidationPolicy.isApiLevelAtLeast(VERSION_CODES.LOLLIPOP)) {
            socketFactory = SslSocketFactoryProvider.createSocketFactory();
        } else {
            socketFactory = null;
        }

        // Each new stack is wrapped, so every request it sends carries the SDK user agent.
        return new HeaderInjectingStack(stackFactory.createStack(socketFactory));
    }
}
