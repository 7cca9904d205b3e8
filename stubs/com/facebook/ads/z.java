/*
 * Stand-in for an internal view of the Audience Network ad SDK (not served by any registry): the
 * container of a native ad's media. The stand-in's ads have none.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class z extends FrameLayout {
    public z(Context context) {
        super(context);
    }
}
