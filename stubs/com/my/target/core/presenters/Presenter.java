// Stand-in for the myTarget ad SDK's base of its view presenters (the SDK is not served by any
// registry).
package com.my.target.core.presenters;

import android.view.View;

public interface Presenter {
    View getView();
}
