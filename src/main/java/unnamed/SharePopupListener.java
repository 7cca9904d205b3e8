/*
 * Acts on the target picked in the share popup that ActionTracker.showSharePopup builds, using the
 * context, post and uuId captured at construction. Each app target first asks DeviceInfo whether
 * the app is available; if it is not, a toast names the app, using the same format string as
 * ActionTracker. Facebook and WhatsApp are handed to ActionTracker. Messenger, Twitter and
 * Instagram are shared inline with the same log, flag and intent steps. MORE always opens the
 * system chooser.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

final class SharePopupListener implements ShareCallback {
    private final Context context;
    private final PostTask shareItem;
    private final String uuId;

    SharePopupListener(final Context context, final PostTask shareItem, final String uuId) {
        this.context = context;
        this.shareItem = shareItem;
        this.uuId = uuId;
    }

    @Override
    public void onItemSelected(ShareTarget2 target) {
        final Context context = this.context;
        final PostTask shareItem = this.shareItem;
        final String uuId = this.uuId;

        Intent sendIntent;
        switch (target.type) {
            case FACEBOOK:
                // The availability check comes before any logging, so an unavailable app leaves no
                // share event and no flag on the post.
                if (DeviceInfo.hasFacebookEnabled()) {
                    ActionTracker.shareToFacebook(context, shareItem, uuId);
                } else {
                    ToastBuilder
                            .make(context,
                                    context.getString(R.string.back_press_to_exit,
                                            context.getString(R.string.facebook)),
                                    2500)
                            .show(false);
                }
                break;
            case MESSENGER:
                if (DeviceInfo.hasMessenger()) {
                    // Same sequence as the direct methods in ActionTracker: log
                    // "share_to_messenger" with uuId, add flag 1048576, then send the share URL.
                    AppContext.getAdsRouter().getSocialApi().logPost(
                            shareItem, "share_to_messenger", uuId, "share");
                    shareItem.addFlag(1048576);

                    try {
                        sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.setType("text/*");
                        sendIntent.putExtra(Intent.EXTRA_TEXT,
                                shareItem.data.shareUrl);
                        // setPackage limits resolution to the Messenger package but lets Android
                        // pick a matching activity inside it, unlike the exact component
                        // ActionTracker names for Facebook and WhatsApp.
                        sendIntent.setPackage("com.facebook.orca");
                        // ActivityNotFoundException is swallowed with no toast, so a failed launch
                        // here stays silent although the share was already logged and flagged.
                        context.startActivity(sendIntent);
                    } catch (ActivityNotFoundException e) {
                        // ignore
                    }
                } else {
                    ToastBuilder
                            .make(context,
                                    context.getString(R.string.back_press_to_exit,
                                            context.getString(R.string.messenger)),
                                    2500).show(false);
                }
                break;
            case WHATSAPP:
                if (DeviceInfo.hasWhatsapp()) {
                    ActionTracker.shareToWhatsapp(context, shareItem, uuId);
                } else {
                    ToastBuilder
                            .make(context,
                                    context.getString(R.string.back_press_to_exit,
                                            context.getString(R.string.whatsapp)),
                                    2500).show(false);
                }
                break;
            case TWITTER:
                if (DeviceInfo.hasTwitter()) {
                    AppContext.getAdsRouter().getSocialApi().logPost(
                            shareItem, "share_to_twitter", uuId, "share");
                    // Twitter follows the Messenger steps, differing only in the event name and
                    // the target package.
                    shareItem.addFlag(1048576);

                    try {
                        sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.setType("text/*");
                        sendIntent.putExtra(Intent.EXTRA_TEXT,
                                shareItem.data.shareUrl);
                        sendIntent.setPackage("com.twitter.android");
                        context.startActivity(sendIntent);
                    } catch (ActivityNotFoundException e) {
                        // ignore
                    }
                } else {
                    ToastBuilder
                            .make(context,
                                    context.getString(R.string.back_press_to_exit,
                                            context.getString(R.string.twitter)),
                                    2500).show(false);
                }
                break;
            case INSTAGRAM:
                if (DeviceInfo.hasInstagramEnabled()) {
                    AppContext.getAdsRouter().getSocialApi().logPost(
                            shareItem, "share_to_instagram", uuId, "share");
                    // Instagram follows the same steps; the intent carries only the URL text.
                    shareItem.addFlag(1048576);

                    try {
                        sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.setType("text/*");
                        sendIntent.putExtra(Intent.EXTRA_TEXT,
                                shareItem.data.shareUrl);
                        sendIntent.setPackage("com.instagram.android");
                        context.startActivity(sendIntent);
                    } catch (ActivityNotFoundException e) {
                        // ignore
                    }
                } else {
                    ToastBuilder
                            .make(context,
                                    context.getString(R.string.back_press_to_exit,
                                            context.getString(R.string.instagram)),
                                    2500).show(false);
                }
                break;
            case MORE:
                // No availability check comes before the system chooser.
                ActionTracker.shareToSystem(context, shareItem, uuId);
                break;
            // Any ShareTargetType not listed above does nothing.
            default:
                break;
        }
    }
}
