/*
 * Wires the buttons of a clip detail view to the owning VideoDetailFragment: copy link, play
 * related, replay and two share buttons. Each share button is hidden with GONE when DeviceInfo
 * reports its target unavailable, and otherwise gets its share listener.
 */
package unnamed;

import android.view.View;

final class ClipDetailBinder implements ValueConsumer<View> {
    private final VideoDetailFragment owner;

    ClipDetailBinder(VideoDetailFragment detailFragment) {
        this.owner = detailFragment;
    }

    @Override
    public final void accept(View target) {
        VideoDetailFragment detailFragment = this.owner;
        View view = target;
        // Both share views are looked up before the checks and used either way, so the layout must
        // contain them.
        View shareToWhatsApp = view.findViewById(R.id.share_to_whatsapp);
        View shareToFacebook = view.findViewById(R.id.share_to_facebook);
        view.findViewById(R.id.copy_link).setOnClickListener(new ClipVideoActionOneListener(detailFragment));
        view.findViewById(R.id.play_related_video).setOnClickListener(new ClipDetailOpenListener(detailFragment));
        view.findViewById(R.id.replay).setOnClickListener(new ClipDetailReplaceListener(detailFragment));
        if (!DeviceInfo.hasWhatsapp()) {
            shareToWhatsApp.setVisibility(View.GONE);
        } else {
            shareToWhatsApp.setOnClickListener(new ClipVideoActionTwoListener(detailFragment));
        }
        if (!DeviceInfo.hasFacebookEnabled()) {
            shareToFacebook.setVisibility(View.GONE);
        } else {
            shareToFacebook.setOnClickListener(new ClipVideoActionThreeListener(detailFragment));
        }
    }
}
