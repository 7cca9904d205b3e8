/*
 * Renders one comment-message notification row: headline and content text, a theme-tinted icon, an
 * avatar, a summary line ending in a relative time, and a detail line. Type 0 messages that have a
 * user show a reply notice naming that user. Type 1 messages with at least one user show a like
 * count and up to two named likers. Names are wrapped in tags and passed with matching TagSpan
 * markers to TaggedTextFormatter to get styled text. Tapping the headline posts an article-open
 * request through EventBus when the message has an origin URL and hosts are configured.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.TextView;

import com.opera.android.custom_views.CircleImageView;
import com.opera.android.custom_views.StylingImageView;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

final class MessageHolder extends MessageViewHolder {
    private final CircleImageView avatar;
    private final StylingImageView icon;
    private final TextView countText;
    private final TextView detailText;
    /**
     * Bound to R.id.notificationText and filled with message.content in bind.
     */
    private final TextView timestamp;
    private final TextView headline;

    MessageHolder(View view) {
        super(view);
        avatar = (CircleImageView) view.findViewById(R.id.popupUserAvatar);
        icon = (StylingImageView) view.findViewById(R.id.popupBackIcon);
        countText = (TextView) view.findViewById(R.id.popupCountText);
        detailText = (TextView) view.findViewById(R.id.popupDetailText);
        timestamp = (TextView) view.findViewById(R.id.notificationText);
        headline = (TextView) view.findViewById(R.id.popupNotificationText);
    }

    /**
     * Resolves a dimension resource to whole pixels using this row's resources.
     */
    private int getDimension(int resId) {
        return itemView.getResources().getDimensionPixelSize(resId);
    }

    /**
     * The timestamp is in seconds and is converted to milliseconds for Date, e.g. 1500000000
     * becomes 1500000000000.
     */
    private static String formatTime(long seconds) {
        return StringUtils.relativeTime(new Date(TimeUnit.SECONDS.toMillis(seconds)));
    }

    /**
     * Marks a name with the tag pair that the TagSpan in bind matches, e.g. "Ann" becomes
     * "<name>Ann</name>".
     */
    private static String wrapName(String name) {
        return "<name>" + name + "</name>";
    }

    /**
     * Uses the theme's current primary dark color.
     */
    static void tintIcon(StylingImageView view) {
        view.setTintList(ColorStateList.valueOf(ThemeColors.getPrimaryDarkColor()));
    }

    @Override
    public final void bind(CommentMessage message) {
        // Installs the whole-row click handler that reports to the listener.
        super.bind(message);

        headline.setText(message.title);
        timestamp.setText(message.content);
        // Tints now, and registers an action on the icon that reapplies the tint whenever
        // ThemeColors runs it.
        tintIcon(icon);
        ThemeColors.tagView(icon, new WeakViewAction(icon) {
            @Override
            public final void applyToView(View view) {
                tintIcon((StylingImageView) view);
            }
        });

        // Default avatar, kept when neither message branch below applies.
        avatar.setImageResource(R.drawable.menu_item_video);

        // Reply notice, which needs the user because both its name and its portrait are read.
        if (message.type == 0 && message.user != null) {
            String name = message.user.name;
            // The reply string receives the tagged name, and then " · " and the relative time are
            // appended.
            String countLine = itemView.getContext().getString(R.string.mini_news_feed_comment_reply_notification, wrapName(name)) + " · " + formatTime(message.timestamp);
            SpannableString countSpan = TaggedTextFormatter.format(countLine, new TagSpan("<name>", "</name>", new TextAppearanceSpan(itemView.getContext(), R.style.MiniNewsFeedTagSpanDark)));
            countText.setText(countSpan);
            detailText.setText(message.replyText);
            ImageViewLoader.loadImageInto(avatar, message.user.portrait, getDimension(R.dimen.mini_news_feed_profie_size), getDimension(R.dimen.mini_news_feed_profile_height), 512);
            icon.setImageDrawable(DrawableLoader.load(itemView.getContext(), R.drawable.menu_item_unsupported));
        } else if (message.type == 1 && !message.users.isEmpty()) {
            // userNum both picks the plural form and fills in the count.
            String countLine = itemView.getContext().getResources().getQuantityString(R.plurals.mini_news_feed_like_notification, message.userNum, message.userNum) + " · " + formatTime(message.timestamp);
            countText.setText(countLine);
            TextView detail = detailText;
            Context context = itemView.getContext();
            List users = message.users;
            int userNum = message.userNum;
            SpannableString detailSpan;
            // One user gets the single form. Two users get the double form, with a second <name2>
            // tag. Three or more show the first two names joined inside one <name> tag, plus
            // userNum - 2 others, e.g. userNum 5 passes 3.
            switch (users.size()) {
                case 1:
                    detailSpan = TaggedTextFormatter.format(itemView.getContext().getString(R.string.mini_news_feed_like_notification_single_user, wrapName(((User) users.get(0)).name)), new TagSpan("<name>", "</name>", new TextAppearanceSpan(context, R.style.MiniNewsFeedTagSpanDark)));
                    break;
                case 2:
                    detailSpan = TaggedTextFormatter.format(itemView.getContext().getString(R.string.mini_news_feed_like_notification_double_user, wrapName(((User) users.get(0)).name), "<name2>" + ((User) users.get(1)).name + "</name2>"), new TagSpan("<name>", "</name>", new TextAppearanceSpan(context, R.style.MiniNewsFeedTagSpanDark)), new TagSpan("<name2>", "</name2>", new TextAppearanceSpan(context, R.style.MiniNewsFeedTagSpanDark)));
                    break;
                default:
                    detailSpan = TaggedTextFormatter.format(itemView.getContext().getResources().getQuantityString(R.plurals.mini_news_feed_like_notification_with_more, userNum, userNum - 2, wrapName(((User) users.get(0)).name + ", " + ((User) users.get(1)).name)), new TagSpan("<name>", "</name>", new TextAppearanceSpan(context, R.style.MiniNewsFeedTagSpanDark)));
                    break;
            }
            // The size covers the whole detail text.
            detailSpan.setSpan(new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(R.dimen.mini_news_feed_detail_like_text_size)), 0, detailSpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            detail.setText(detailSpan);
            // The avatar shows the first user in the list.
            ImageViewLoader.loadImageInto(avatar, message.users.get(0).portrait, getDimension(R.dimen.mini_news_feed_profie_size), getDimension(R.dimen.mini_news_feed_profile_height), 512);
            icon.setImageDrawable(DrawableLoader.load(itemView.getContext(), R.drawable.menu_item_user_edit));
        }

        // The listener is replaced on every bind, so a recycled row acts on its current message.
        headline.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The tap does nothing if there is no origin URL or no stored hosts config.
                if (!TextUtils.isEmpty(message.originUrl)) {
                    HostsConfig hostsConfig = new NewsFeedPrefs(itemView.getContext()).getHosts();
                    if (hostsConfig != null) {
                        int categoryFeature = NewsFeedPrefs.getCategoriesFeatures();
                        // Builds the detail URL from the news id, the hosts' article detail URL
                        // and the category features, then adds like parameters to it.
                        String detailUrl = NewsUrlBuilder.buildDetailUri(message.newsId, hostsConfig.articleDetailUrl, categoryFeature).toString();
                        Uri hotTalkDetailUrl = NewsUrlBuilder.parseAndAddLikeParams(detailUrl, 0, null, null);
                        // A RunnableHolder event is posted before the open request.
                        EventBus.post(new RunnableHolder());
                        // The request carries the entry id, news id, origin URL and detail URL,
                        // with TRANSCODED as the open type.
                        BrowserRequestBuilder request = BrowserRequestFactory.create(message.entryId, message.newsId, message.originUrl, hotTalkDetailUrl.toString(), null, OpenType2.TRANSCODED);
                        request.source = OpenSource.External;
                        // Opened as an article of the news feed's top news.
                        EventBus.postOrDefer(request.setNewsSource(NewsSource2.NewsFeed, "topnews").withFlag(true).build());
                    }
                }
            }
        });
    }
}
