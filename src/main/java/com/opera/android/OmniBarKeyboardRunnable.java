package com.opera.android;

import android.view.View;
import android.widget.EditText;

import unnamed.OmniState;
import unnamed.ViewUtils3;

public final class OmniBarKeyboardRunnable implements Runnable {

    final OmniBar omniBar;
    final EditText view;

    public OmniBarKeyboardRunnable(OmniBar omnibar, EditText editText) {
        omniBar = omnibar;
        view = editText;
    }

    @Override
    public final void run() {
        // The keyboard is shown only if the bar is still editing when this runs, so a posted
        // request does not open it after editing ended.
        if (omniBar.state == OmniState.EDITING)
            unnamed.ViewUtils3.showKeyboardFor((View) view);
    }

}
