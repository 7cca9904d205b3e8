/*
 * Receives the outcome of a permission request for a clip download: a refusal shows the
 * download-failed toast, and an acceptance starts the download through
 * VideoDetailFragment.uploadClip.
 */
package unnamed;

import android.content.Context;

final class ClipStoragePermissionCallback extends PermissionCallbackAdapter {
    final VideoDetailFragment fragment;
    final Context context;

    ClipStoragePermissionCallback(VideoDetailFragment fragment, Context context) {
        super();
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public final void onResult(boolean acceptable) {
        if (!acceptable) {
            ToastBuilder.make(this.context, R.string.clip_menu_button_share_download_failed).show(false);
        } else {
            this.fragment.uploadClip();
        }
    }
}
