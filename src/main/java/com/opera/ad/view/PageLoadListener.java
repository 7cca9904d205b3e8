/*
 * Callback the web view holder invokes each time a page finishes loading.
 */
package com.opera.ad.view;

interface PageLoadListener {
    void onTouchUp();
}
