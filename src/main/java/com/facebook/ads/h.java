/*
 * Lists two integration-error handling modes, crash-debug and callback; the constants carry no
 * data.
 */
package com.facebook.ads;

public enum h {

    INTEGRATION_ERROR_CRASH_DEBUG_MODE,

    INTEGRATION_ERROR_CALLBACK_MODE
}
