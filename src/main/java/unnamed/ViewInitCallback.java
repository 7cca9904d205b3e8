/*
 * Receives the inflated fullscreen control layout, wires its four click targets to the share and
 * play handlers, and starts the layout hidden.
 */
package unnamed;

import android.view.View;

final class ViewInitCallback implements ValueConsumer {
    private final FullscreenVideoDelegate owner;

    ViewInitCallback(FullscreenVideoDelegate owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object o) {
        FullscreenVideoDelegate owner = this.owner;
        View view = (View) o;
        owner.playButton = view.findViewById(R.id.play);
        owner.playButton.setOnClickListener(new PlayTrackListener(owner));
        owner.shareButton = view.findViewById(R.id.share);
        owner.shareButton.setOnClickListener(new ShareTrackListener(owner));
        view.findViewById(R.id.extra).setOnClickListener(new ExtraTrackListener(owner));
        view.findViewById(R.id.progress).setOnClickListener(new ProgressClickListener(owner));
        view.setVisibility(View.GONE);
        // The play button, which shares to WhatsApp, and the share button, which shares to
        // Facebook, are hidden when DeviceInfo reports the matching app or feature missing.
        if (!DeviceInfo.hasWhatsapp()) {
            owner.playButton.setVisibility(View.GONE);
        }
        if (!DeviceInfo.hasFacebookEnabled()) {
            owner.shareButton.setVisibility(View.GONE);
        }
    }
}
