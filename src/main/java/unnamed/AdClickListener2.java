/*
 * Opens the ad reporting screen on any click, but only when AdReporting reports it is available;
 * otherwise the click does nothing.
 */
package unnamed;

import android.view.View;

public final class AdClickListener2
        implements View.OnClickListener {

    private final AdStubController owner;

    public AdClickListener2(AdStubController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if (AdReporting.isAvailable()) {
            AdReporting.open();
        }
    }
}
