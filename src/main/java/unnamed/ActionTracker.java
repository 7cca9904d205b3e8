/*
 * Sends a post's share URL to a chosen app and records each share. Each direct share method logs a
 * "share" event through the social API, adds flag 1048576 to the PostTask, then starts an
 * ACTION_SEND intent whose text extra is shareItem.data.shareUrl. showSharePopup does not share
 * anything itself. It lists six targets in a popup, logs a timed "share_pending" event and leaves
 * the choice to SharePopupListener, which calls back into shareToFacebook, shareToWhatsapp or
 * shareToSystem for three of those targets.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.opera.android.news.social.widget.SharePopup;

import java.util.ArrayList;
import java.util.List;

public final class ActionTracker {
    /**
     * The third argument only goes to logPost as the event's extra string, the same slot that uuId
     * fills in the sibling methods; the intent carries just the share URL.
     */
    public static void shareToFacebook(Context context, PostTask shareItem, String shareText) {
        AppContext.getAdsRouter().getSocialApi().logPost(
                shareItem, "share_to_facebook", shareText, "share");
        // Logging and flagging run before the intent is tried, so both stay in place even when the
        // launch fails and the catch branch runs.
        shareItem.addFlag(1048576);
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_TEXT,
                    shareItem.data.shareUrl);
            intent.setType("text/plain");
            // setClassName names one exact component, so Android resolves no alternatives; if that
            // activity is absent, startActivity throws ActivityNotFoundException.
            intent.setClassName(
                    "com.facebook.katana",
                    "com.facebook.composer.shareintent.ImplicitShareIntentHandlerDefaultAlias");
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The message is the back_press_to_exit format string with the app's display name
            // passed in as its argument.
            ToastBuilder.make(context,
                    context.getString(R.string.back_press_to_exit,
                            context.getString(R.string.facebook)))
                    .show(false);
        }
    }

    public static void shareToWhatsapp(Context context, PostTask shareItem, String uuId) {
        AppContext.getAdsRouter().getSocialApi().logPost(
                shareItem, "share_to_whatsapp", uuId, "share");

        shareItem.addFlag(1048576);

        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/*");
            intent.putExtra(Intent.EXTRA_TEXT,
                    shareItem.data.shareUrl);
            intent.setClassName("com.whatsapp", "com.whatsapp.ContactPicker");
            // Fails the same way as the Facebook launch: a missing WhatsApp component ends in the
            // same kind of toast.
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastBuilder.make(context,
                    context.getString(R.string.back_press_to_exit,
                            context.getString(R.string.whatsapp)))
                    .show(false);
        }
    }

    public static void shareToSystem(Context context, PostTask shareItem, String uuId) {
        AppContext.getAdsRouter().getSocialApi().logPost(
                shareItem, "share_to_system", uuId, "share");
        shareItem.addFlag(1048576);
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT,
                shareItem.data.shareUrl);
        sendIntent.setType("text/plain");
        // Wrapping the intent in a chooser lets the user pick any app that accepts plain text; the
        // chooser title comes from R.string.ad_share_to.
        context.startActivity(Intent.createChooser(
                sendIntent, context.getString(R.string.ad_share_to)));
    }

    public static void showSharePopup(
            final Context context, final PostTask shareItem, final String uuId) {
        // Targets are added in a fixed order, and SharePopup.create receives the list in that
        // order; each entry pairs an icon, the ShareTargetType that SharePopupListener switches
        // on, and a label string.
        List<ShareTarget2> shareTargets = new ArrayList<>();
        shareTargets.add(new ShareTarget2(
                R.drawable.action_share_fb,
                ShareTargetType.FACEBOOK,
                R.string.facebook));
        shareTargets.add(new ShareTarget2(
                R.drawable.action_share_msg,
                ShareTargetType.MESSENGER,
                R.string.messenger));
        shareTargets.add(new ShareTarget2(
                R.drawable.action_share_whatsapp,
                ShareTargetType.WHATSAPP,
                R.string.whatsapp));
        shareTargets.add(new ShareTarget2(
                R.drawable.action_share_twitter,
                ShareTargetType.TWITTER,
                R.string.twitter));
        shareTargets.add(new ShareTarget2(
                R.drawable.action_share_ig,
                ShareTargetType.INSTAGRAM,
                R.string.instagram));
        shareTargets.add(new ShareTarget2(
                R.drawable.ic_share_more,
                ShareTargetType.MORE,
                R.string.ad_share_more));
        // The listener keeps context, shareItem and uuId, so the later selection logs and shares
        // the same post under the same id.
        ShareCallback listener = new SharePopupListener(context, shareItem, uuId);
        NewsFeedController ad =
                AppContext.getAdsRouter().getSocialApi();
        // The pending event is logged as the popup is built, before any target is chosen, so it is
        // recorded whichever target, if any, is picked later.
        ad.logTimedPost(shareItem, "share_pending", uuId);
        SheetQueue sheetQueue = SheetQueueProvider.getSheetQueue(context);
        SheetHolder popup =
                SharePopup.create(shareTargets, listener);
        // The popup is not shown directly; it is enqueued on the sheet queue obtained for this
        // context.
        sheetQueue.enqueue(popup);
    }
}
