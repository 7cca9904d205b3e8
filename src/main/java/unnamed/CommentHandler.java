/*
 * Handles status messages for the comment list. It holds the fragment only weakly, so queued
 * messages do not keep it alive. Any message that arrives after the fragment is detached, not
 * added or being removed is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.lang.ref.WeakReference;

final class CommentHandler extends Handler {

    public static final int MSG_ID_CHECK_EMPTY = 0;
    public static final int MSG_ID_NO_MORE_COMMENTS = 2;
    public static final int MSG_ID_START_LOADING = 3;
    public static final int MSG_ID_NO_COMMENTS = 4;
    public static final int MSG_ID_SHOW_EMPTY = 5;

    private WeakReference<CommentListFragment> fragmentRef;

    public CommentHandler(CommentListFragment sectorRef) {
        this.fragmentRef = new WeakReference<>(sectorRef);
    }

    @Override
    public final void handleMessage(Message msg) {
        CommentListFragment sectorRef = this.fragmentRef.get();
        // All fragment views are touched only after this check, so a late message cannot reach a
        // torn-down list.
        if (sectorRef != null && !sectorRef.isDetached() && sectorRef.isAdded() && !sectorRef.isRemoving()) {
            switch (msg.what) {
                case MSG_ID_NO_MORE_COMMENTS:
                    // A page that came back empty while items are already shown gives a toast, and
                    // the trailing loading placeholder is removed.
                    Toast.makeText(AppContext.getAppContext(), R.string.news_feed_report_message_failed_tip_message, Toast.LENGTH_SHORT).show();
                    sectorRef.adapter.removeLoadingItem();
                    break;
                case MSG_ID_NO_COMMENTS:
                case MSG_ID_SHOW_EMPTY:
                    // Shows the empty view for an empty first load; showComments hides it again
                    // when items arrive.
                    sectorRef.emptyView.setVisibility(View.VISIBLE);
                    break;
                case MSG_ID_CHECK_EMPTY:
                    // Does not show the empty view directly: it posts MSG_ID_SHOW_EMPTY, which
                    // runs on a later pass of the handler. Control then falls into default, which
                    // only breaks.
                    if (sectorRef.adapter.getItemCount() == 0) {
                        this.sendEmptyMessage(CommentHandler.MSG_ID_SHOW_EMPTY);
                    }
                default:
                    break;
            }
        }
        super.handleMessage(msg);
    }
}
