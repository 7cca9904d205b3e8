/*
 * A stateless class whose instances come only from create.
 */
package com.my.target;

public final class DefaultFactory {

    private DefaultFactory() {}

    public static DefaultFactory create() {
        return new DefaultFactory();
    }
}
