package unnamed;

import android.net.Uri;

/**
 * A click on the link of a player's text banner (ClickableTextBanner), posted to the player's
 * subscribers before the link's action runs.
 */
public final class LinkClickEvent extends PlayerEvent {
    public final Uri uri;

    public LinkClickEvent(Uri uri) {
        this.uri = uri;
    }
}
