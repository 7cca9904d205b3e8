/*
 * Abstract base that carries only two public int ids, primaryId and secondaryId.
 */
package com.opera.android.browser.webview;

public abstract class SecureJsInterface {
    public int primaryId;
    public int secondaryId;
}
