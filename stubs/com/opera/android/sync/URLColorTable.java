/*
 * Stand-in for the native library's table of site colours (the page engine, not part of this
 * build): it keeps the table data it is given and, with no engine to read it, finds no entry for
 * any URL.
 */
package com.opera.android.sync;

import unnamed.StateFlags;

public final class URLColorTable {
    private final byte[] data;
    private final int length;

    public URLColorTable(byte[] data, int length) {
        this.data = data;
        this.length = length;
    }

    /**
     * The entry for the URL: two colour indexes (-1 when unset), a flag and whether an entry
     * matched (0: no entry).
     */
    public StateFlags lookup(String url) {
        return new StateFlags(new int[] {-1, -1, 0, 0});
    }

    public int size() {
        return length;
    }
}
