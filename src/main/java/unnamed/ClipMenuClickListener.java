/*
 * Handles item clicks in the clip detail's overflow menu. It always closes the popup first, then
 * acts only if the fragment is added and has a clip. The chosen label is compared with the
 * fragment's option labels: the first opens the share popup, the second starts a report flow, and
 * the third uploads the clip once storage write permission is granted. Empty or unmatched labels
 * do nothing.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.opera.android.recommendations.feedback.InAppropriatePopup;

import java.util.Collections;
import java.util.List;

final class ClipMenuClickListener implements AdapterView.OnItemClickListener {
    private final VideoDetailFragment owner;

    ClipMenuClickListener(VideoDetailFragment videoDetailFragment) {
        owner = videoDetailFragment;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        owner.optionsPopup.dismiss();
        if (owner.isAdded()) {
            if (owner.clip != null) {
                // The position indexes optionItems, so that list must keep the menu adapter's
                // order.
                String option = owner.optionItems.get(position);
                if (!TextUtils.isEmpty(option)) {
                    if (option.equals(owner.firstOptionLabel)) {
                        ActionTracker.showSharePopup(owner.getContext(), owner.clip, "clip_detail_menu");
                    } else if (option.equals(owner.secondOptionLabel)) {
                        long lastEventTime;
                        long playTime;
                        long elapsedMillis;
                        String source;
                        String referrer;
                        // Report stats come from the cached player for this video when one exists;
                        // otherwise all three times are 0 and both labels are null.
                        ReplayPlayer player = ReplayPlayerCache.peekForItem(owner.getContext(), owner.clip.data.video);
                        if (player != null) {
                            lastEventTime = player.getLastEventTime();
                            playTime = player.getPlayTime();
                            elapsedMillis = owner.clip.getElapsedMillis();
                            // Each label is null when its player field is null.
                            source = player.config == null ? null : player.config.label;
                            referrer = player.mode == null ? null : player.mode.referrer;
                        } else {
                            lastEventTime = 0;
                            playTime = 0;
                            elapsedMillis = 0;
                            referrer = null;
                            source = null;
                        }
                        FeedSettings feedSettings = FeedSettings.getInstance();
                        List<Tag> reportReasons;
                        // Reasons for "video" are used first, then "fallback". Example: settings
                        // with only a fallback entry use that list, and missing settings give
                        // null.
                        if (feedSettings.settings != null && feedSettings.settings.reasons != null) {
                            reportReasons = feedSettings.settings.reasons.get("video");
                            if (reportReasons == null) {
                                reportReasons = feedSettings.settings.reasons.get("fallback");
                            }
                        } else {
                            reportReasons = null;
                        }
                        ItemsListener reportCallback = new ClipReportCallback(owner, lastEventTime, playTime, elapsedMillis, referrer, source);
                        // With reasons, the user picks them in a popup queued on the sheet queue;
                        // with none, the callback runs at once with an empty selection.
                        if (reportReasons != null && !reportReasons.isEmpty()) {
                            SheetQueueProvider.getSheetQueue(owner.getContext()).enqueue(InAppropriatePopup.create(reportReasons, reportCallback));
                        } else {
                            reportCallback.onItemsSelected(Collections.emptyList());
                        }
                    } else if (option.equals(owner.thirdOptionLabel)) {
                        Context context = owner.getContext();
                        // The permission callback needs a context, so nothing happens without one.
                        if (context != null) {
                            PermissionManager permissionManager = AppContext.getPermissionManager();
                            // With the permission already granted the upload starts at once;
                            // otherwise the permission manager asks for it with a callback holding
                            // the fragment and context.
                            if (PermissionManager.isPermissionGranted("android.permission.WRITE_EXTERNAL_STORAGE")) {
                                owner.uploadClip();
                            } else {
                                permissionManager.requestStoragePermission(new ClipStoragePermissionCallback(owner, context));
                            }
                        }
                    }
                }
            }
        }
    }
}
