/*
 * Binds a PublisherItem into one of several card layouts, filling only the views that layout has,
 * and drives the follow button, the expand button and the new-content footer. On bind, the
 * controller is asked whether the publisher is followed. Its answer passes through
 * PublisherStateCallback to BindCallback, which shows the follow state and registers this holder
 * so onResult hears later changes. A follow click updates the card at once, blocks repeat clicks
 * with followPending and lets FollowCallback clear that flag or revert. Expand requests go through
 * requestFollowState and the item's FollowHandler, and onUnbind detaches both listeners.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.opera.android.custom_views.CircleImageView;
import com.opera.android.custom_views.StylingImageView;
import com.opera.android.custom_views.StylingTextView;

import java.util.Locale;

public class PublisherCardHolder extends BaseItemHolder implements View.OnClickListener, DataListener, BooleanCallback {
    private final TextView titleView;
    private final TextView descriptionView;
    private final TextView subtitleView;
    private final TextView likesView;
    private final TextView viewsView;
    private final TextView followersView;
    /**
     * Package-visible so FooterCallback and onItem can show or hide it.
     */
    final View footerView;
    final View expandedContent;
    private final View followContainer;
    private final View followBackground;
    private final TextView followLabel;
    /**
     * Package-visible because BindCallback posts the restore runnable on it.
     */
    final StylingImageView expandButton;
    protected PublisherItem item;
    /**
     * The card's own follow state as shown on screen; it can differ from item.following, which
     * only changes when a handler call succeeds.
     */
    boolean following;
    /**
     * True from a follow click until FollowCallback clears it, so further clicks on the follow
     * container are ignored while a request is open.
     */
    boolean followPending;
    /**
     * Reset on each bind; requestFollowState does nothing while it already equals the requested
     * value.
     */
    boolean expanded;
    /**
     * While false, bind hides the follow container; the first updateFollowing shows it and forces
     * a repaint even if following is unchanged.
     */
    private boolean contentShown;
    private final CircleImageView avatarView;

    /**
     * findViewById returns null for views a layout lacks, so the text, follow and expand views are
     * null-checked before use; the avatar view is assumed present.
     */
    public PublisherCardHolder(View itemView) {
        super(itemView);
        avatarView = (CircleImageView) itemView.findViewById(R.id.avatar);
        titleView = (TextView) itemView.findViewById(R.id.title);
        subtitleView = (TextView) itemView.findViewById(R.id.subtitle);
        descriptionView = (TextView) itemView.findViewById(R.id.description);
        viewsView = (TextView) itemView.findViewById(R.id.views_label);
        followersView = (TextView) itemView.findViewById(R.id.followers_label);
        likesView = (TextView) itemView.findViewById(R.id.likes_label);
        followContainer = itemView.findViewById(R.id.follow_container);
        // Both are looked up inside the follow container, so both stay null when it is missing.
        if (followContainer != null) {
            followBackground = followContainer.findViewById(R.id.follow_background);
            followLabel = (TextView) followContainer.findViewById(R.id.follow_label);
        } else {
            followBackground = null;
            followLabel = null;
        }
        expandButton = (StylingImageView) itemView.findViewById(R.id.expand_button);
        expandedContent = itemView.findViewById(R.id.expanded_content);
        footerView = itemView.findViewById(R.id.footer_view);
    }

    /**
     * Bar and following-list cards are the only types that query the new-content footer, both on
     * bind and again after a follow.
     */
    private static boolean isFollowableType(PublisherCardType type) {
        switch(type) {
            case FOLLOWING_PUBLISHERS:
            case PUBLISHER_BAR:
                return true;
            default:
                return false;
        }
    }

    /**
     * Static entry used by ExpandRunnable and FollowCallback; it always requests the followed
     * state.
     */
    static void requestFollow(PublisherCardHolder holder) {
        holder.requestFollowState(true);
    }

    /**
     * Calls the handler's follow when expand is true and unfollow when false. Nothing is sent when
     * there is no item, no handler, or expanded already equals expand. For example, with expanded
     * false and expand true, follow receives a FollowResultCallback that sets item.following to
     * true on success and then hands the result to PublisherExpandCallback.
     */
    private void requestFollowState(boolean expand) {
        if(item != null && expanded != expand) {
            PublisherItem item = this.item;
            // The expanded flag changes only inside PublisherExpandCallback, after the handler reports
            // success.
            PublisherExpandCallback callback = new PublisherExpandCallback(this, expand);
            if (item.followHandler != null) {
                FollowResultCallback result = new FollowResultCallback(item, expand, callback);
                if (expand) {
                    item.followHandler.follow(item, result);
                } else {
                    item.followHandler.unfollow(item, result);
                }
            }
        }
    }

    /**
     * Recolors the follow container, the views label on carousels and the expand button for the
     * given state, picking text color and drawable by card type. For example, a followed
     * PUBLISHER_DETAIL card gets follow_text and detail_following_bg. An unfollowed feed carousel
     * card gets follow_text and the primary-dark tint instead of a drawable. Nothing happens
     * unless at least one of the three target views exists.
     */
    private void updateFollowViews(boolean followed) {
        if(item != null && (followContainer != null || viewsView != null || expandButton != null)) {
            Context context = this.itemView.getContext();
            PublisherCardType type = item.type;
            boolean isDetail = type == PublisherCardType.PUBLISHER_DETAIL;
            boolean isTheater = type == PublisherCardType.VIDEO_THEATER;
            boolean isRelatedTheater =
                    type == PublisherCardType.PUBLISHERS_CAROUSEL_MORE_RELATED_THEATER;
            boolean isCarousel = type == PublisherCardType.PUBLISHERS_CAROUSEL_FEED ||
                    type == PublisherCardType.PUBLISHERS_CAROUSEL_MORE_RELATED || isRelatedTheater;
            // Tinted background outside detail and theater cards while not followed
            boolean background = !isDetail && !isTheater && !isRelatedTheater && !followed;
            int primary = ThemeColors.getPrimaryDarkColor();
            int textColorResId;
            switch(type) {
                case VIDEO_THEATER:
                case PUBLISHERS_CAROUSEL_MORE_RELATED_THEATER:
                    textColorResId = followed ? R.color.white_88 : R.color.white_70;
                    break;
                case PUBLISHER_DETAIL:
                    textColorResId = !followed ? R.color.primary_gray : R.color.follow_text;
                    break;
                default:
                    textColorResId = followed ? R.color.white_88 : R.color.follow_text;
            }
            int textColor = ColorCompat.getColor(context, textColorResId);
            int drawableResId;
            switch(type) {
                case VIDEO_THEATER:
                case PUBLISHERS_CAROUSEL_MORE_RELATED_THEATER:
                    drawableResId = followed ? R.drawable.ic_following_rounded :
                            R.drawable.ic_follow_rounded;
                    break;
                case PUBLISHER_DETAIL:
                    drawableResId = followed ? R.drawable.detail_following_bg :
                            R.drawable.detail_follow_bg;
                    break;
                default:
                    drawableResId = R.drawable.follow_button_bg;
            }
            //Update follow container
            if(followContainer != null) {
                int labelResId = followed ? R.string.following : R.string.follow;
                int iconResId = followed ? R.drawable.ic_following : R.drawable.ic_follow;
                StylingTextView textView;
                // Carousel layouts keep the text in a separate label inside the container. The
                // other layouts use the container itself as the text view, so the cast needs it to
                // be a StylingTextView there.
                if (isCarousel) {
                    textView = (StylingTextView) followLabel;
                } else {
                    textView = (StylingTextView) followContainer;
                }
                textView.setText(labelResId);
                textView.setTextColor(textColor);
                if (followBackground != null) {
                    followBackground.setBackgroundColor(textColor);
                }
                Drawable icon = DrawableLoader.getDrawable(context, iconResId);
                // The icon and its tint are applied only when the loader returns a
                // TintableDrawable; otherwise the current compound drawable is left as it is.
                if (icon instanceof TintableDrawable) {
                    textView.setCompoundDrawableTint(ColorStateList.valueOf(textColor));
                    textView.setCompoundDrawables2(icon, null, true);
                }
                if (background) {
                    ThemeColors2.applyButtonTint(followContainer, primary);
                }
                else {
                    followContainer.setBackgroundResource(drawableResId);
                }
            }
            if (viewsView != null && isCarousel) {
                viewsView.setTextColor(textColor);
            }
            // The expand button uses the same color resource and the same tint-or-drawable choice
            // as the follow container, so the two buttons stay consistent.
            if (expandButton != null) {
                expandButton.setTintList(ColorStateList.valueOf(ColorCompat.getColor(context,
                        textColorResId)));
                if (background) {
                    ThemeColors2.applyButtonTint(expandButton, primary);
                }
                else {
                    expandButton.setBackgroundResource(drawableResId);
                }
            }
        }
    }

    /**
     * All three branches below end in FooterCallback, which sets the footer's visibility. On true,
     * it also subscribes this holder to data changes, so onItem can hide the footer later.
     */
    private void updatePriority() {
        if(item != null) {
            PublisherItem item = this.item;
            ValueConsumer<Boolean> callback = new FooterCallback(this);
            NewsFeedController controller = item.controller;
            PublisherInfo publisher = item.publisher;
            ContentStore hosts = controller.contentStore;
            // Only followed publishers (those with a recorded view time) can have new content;
            // before the followed list is loaded it is synced first.
            if (!hosts.expiryTimes.containsKey(publisher.publisherId)) {
                callback.accept(false);
            } else if (hosts.items == null) {
                hosts.syncItems(new StalePublisherSyncCallback(hosts, callback, publisher), false);
            } else {
                callback.accept(hosts.isStale(publisher));
            }
        }
    }

    /**
     * The first call after a bind always repaints and unhides the follow container; later calls
     * repaint only when the value changes. For example, right after a bind, updateFollowing(false)
     * still repaints because contentShown was false, while a second updateFollowing(false) does
     * nothing.
     */
    final void updateFollowing(boolean value) {
        if(item != null) {
            boolean update = false;
            if (!contentShown) {
                contentShown = true;
                if (followContainer != null) {
                    followContainer.setVisibility(View.VISIBLE);
                }
                update = true;
            }
            if (following != value) {
                following = value;
                update = true;
            }
            if (update) {
                updateFollowViews(value);
            }
        }
    }

    /**
     * Ends the pending state for FollowCallback; it always returns false, and that caller ignores
     * the result.
     */
    static boolean clearFollowPending(PublisherCardHolder holder) {
        holder.followPending = false;
        return false;
    }

    /**
     * Clearing the binding listener also removes the item from the controller's item listeners.
     * Nulling item makes callbacks still in flight, which all check item first, do nothing on a
     * recycled holder.
     */
    @Override
    public final void onUnbind() {
        super.onUnbind();
        if(item != null) {
            item.setBindingListener(null);
            item.unregisterListener(this);
            item = null;
        }
    }

    /**
     * Only the horizontal insets are applied; the incoming top and bottom are ignored and the
     * current vertical margins kept. The layout params must be MarginLayoutParams or the cast
     * fails.
     */
    @Override
    public final void layoutItem(int left, int top, int right, int bottom) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)itemView.getLayoutParams();
        ViewUtils3.setMargins(itemView, left, params.topMargin, right, params.bottomMargin);
    }

    /**
     * Data-listener callback: once the store reports this card's publisher, the footer is hidden
     * and the holder stops listening, so the footer shows at most until that first matching
     * report.
     */
    @Override
    public final void onItem(PublisherInfo info) {
        if(this.item != null && this.item.publisher.equals(info)) {
            if(footerView != null) {
                footerView.setVisibility(View.GONE);
            }
            this.item.unregisterListener(this);
        }
    }

    @Override
    public final void bind(AdapterItem item) {
        super.bind(item);
        this.item = (PublisherItem)item;
        PublisherInfo info = this.item.publisher;
        PublisherCardType type = this.item.type;
        // Types that display follow state reset the follow flags and ask the controller whether
        // the publisher is followed. PUBLISHER_BAR and FOLLOWING_PUBLISHERS skip this query.
        switch(type) {
            case VIDEO_DETAIL:
            case VIDEO_THEATER:
            case PUBLISHER_DETAIL:
            case PUBLISHERS_CAROUSEL_FEED:
            case PUBLISHERS_CAROUSEL_MORE_RELATED:
            case PUBLISHERS_CAROUSEL_MORE_RELATED_THEATER:
            case COMPOSITE_INNER_PUBLISHER: {
                contentShown = false;
                following = false;
                followPending = false;
                PublisherItem model = this.item;
                BindCallback callback = new BindCallback(this);
                model.controller.hasItem(model.publisher.publisherId,
                        new PublisherStateCallback(model, callback));
                // Paints with this.following, which holds the controller's answer if it came back
                // during hasItem and false otherwise. In the second case contentShown is still
                // false, so the container is hidden below until BindCallback's answer arrives.
                updateFollowViews(this.following);
                break;
            }
        }
        expanded = false;
        //Update background for some cards
        switch(type) {
            case PUBLISHERS_CAROUSEL_FEED:
                itemView.setBackgroundResource(R.drawable.detail_square_bg);
                break;
            case PUBLISHERS_CAROUSEL_MORE_RELATED:
                itemView.setBackgroundColor(Color.WHITE);
                break;
            case PUBLISHERS_CAROUSEL_MORE_RELATED_THEATER:
                int color = ColorCompat.getColor(itemView.getContext(), R.color.black_18);
                itemView.setBackgroundColor(color);
                break;
        }
        //Update the view
        if(titleView != null) {
            titleView.setText(info.name);
            if(type == PublisherCardType.VIDEO_DETAIL) {
                titleView.setOnClickListener(this);
            }
        }
        if(subtitleView != null) {
            // Subtitle prefers the description and the description view prefers the reason, each
            // falling back to the other field when its first choice is null.
            subtitleView.setText(info.description != null ? info.description : info.reason);
        }
        if(descriptionView != null) {
            descriptionView.setText(info.reason != null ? info.reason : info.description);
        }
        if(viewsView != null) {
            viewsView.setText(StringUtils.humanReadableCount(info.subscriberCount));
        }
        if(followersView != null) {
            // Locale.US only fixes the format pattern; the count comes from humanReadableCount and
            // the word from localized resources.
            followersView.setText(String.format(Locale.US, "%s %s",
                    StringUtils.humanReadableCount(info.subscriberCount),
                    followersView.getContext().getString(R.string.followers)));
            if(type == PublisherCardType.VIDEO_DETAIL) {
                followersView.setOnClickListener(this);
            }
        }
        if(likesView != null) {
            likesView.setText(StringUtils.humanReadableCount(info.postCount));
        }
        if(followContainer != null) {
            followContainer.setOnClickListener(this);
            // Hidden while contentShown is false; the first updateFollowing makes it visible
            // again.
            if(!contentShown) {
                followContainer.setVisibility(View.GONE);
            }
        }
        if(expandButton != null) {
            // The icon follows item.following, the state recorded by successful handler calls, not
            // this holder's following flag.
            expandButton.setImageResource(this.item.following ? R.drawable.ic_expand_less : R.drawable.ic_expand_more);
            expandButton.setOnClickListener(this);
        }
        //Load image
        String avatarUrl = info.logoUrl;
        Resources resources = this.avatarView.getResources();
        int sizeResId;
        switch(type) {
            case VIDEO_DETAIL:
            case VIDEO_THEATER:
                sizeResId = R.dimen.avatar_theater;
                break;
            case PUBLISHER_DETAIL:
                sizeResId = R.dimen.social_detail_avatar;
                break;
            case PUBLISHERS_CAROUSEL_FEED:
            case PUBLISHERS_CAROUSEL_MORE_RELATED:
            case PUBLISHERS_CAROUSEL_MORE_RELATED_THEATER:
            case COMPOSITE_INNER_PUBLISHER:
                sizeResId = R.dimen.carousel_avatar;
                break;
            case PUBLISHER_BAR:
                sizeResId = R.dimen.compact_avatar_size;
                break;
            case FOLLOWING_PUBLISHERS:
                sizeResId = R.dimen.following_avatar_size;
                break;
            default:
                sizeResId = -1;
        }
        int size = resources.getDimensionPixelSize(sizeResId);
        // Clearing first keeps a recycled holder from showing the previous publisher's avatar
        // while the new one loads.
        this.avatarView.setImageDrawable(null);
        if(type == PublisherCardType.PUBLISHER_DETAIL) {
            this.avatarView.setBackgroundColor(Color.WHITE);
        }
        ImageViewLoader.loadImageInto(this.avatarView, avatarUrl, size, size, 512);
        if(type == PublisherCardType.VIDEO_DETAIL) {
            avatarView.setOnClickListener(this);
        }
        //Query priority
        if(isFollowableType(type)) {
            updatePriority();
        }
        // Carousel, composite, bar and following-list cards open the publisher on any tap. Detail
        // and theater cards react only to their own buttons, and for VIDEO_DETAIL also to the
        // title, followers label and avatar.
        boolean clickable = false;
        switch(type) {
            case VIDEO_DETAIL:
            case VIDEO_THEATER:
            case PUBLISHER_DETAIL:
                //These aren't clickable by default
                break;
            case PUBLISHERS_CAROUSEL_FEED:
            case PUBLISHERS_CAROUSEL_MORE_RELATED:
            case PUBLISHERS_CAROUSEL_MORE_RELATED_THEATER:
            case COMPOSITE_INNER_PUBLISHER:
            case PUBLISHER_BAR:
            case FOLLOWING_PUBLISHERS:
                clickable = true;
                break;
        }
        if(clickable) {
            itemView.setOnClickListener(this);
        }
    }

    /**
     * Called by PublisherItem.onItems when the controller reports the followed set. When the
     * publisher is now followed on a bar or following-list card, the footer query runs again.
     */
    @Override
    public final void onResult(boolean value) {
        if(item != null) {
            updateFollowing(value);
            //Query priority again once the publisher is followed
            if(value && isFollowableType(item.type)) {
                updatePriority();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if(item != null) {
            Context context = v.getContext();
            switch(v.getId()) {
                case R.id.follow_container:
                    // The tracking event and the UI flip happen before the controller confirms,
                    // and FollowCallback reverts the UI on rejection. For example, with following
                    // true this tracks an unfollow, shows the not-followed look and calls
                    // updatePublisher with false.
                    if(!followPending) {
                        followPending = true;
                        if (following) {
                            item.controller.trackPublisherUnfollow(item.publisher);
                        }
                        else {
                            item.controller.trackPublisherFollow(item.publisher);
                        }
                        boolean value = !following;
                        updateFollowing(value);
                        item.controller.updatePublisher(item.publisher, value, new FollowCallback(this, context, value));
                    }
                    break;
                case R.id.expand_button:
                    // expanded only changes after the handler succeeds, so taps made before that
                    // send the same request again.
                    boolean expand = !this.expanded;
                    requestFollowState(expand);
                    break;
                // Any other view (title, avatar, followers label or the whole card) opens the
                // publisher. A click event is queued only for tracked publishers, and only the
                // first time the publisher's string form is added to clickedIds.
                default: {
                    PublisherItem model = this.item;
                    PublisherInfo publisher = model.publisher;
                    NewsFeedTracker tracker = model.controller.feedManager;
                    if (publisher.extra.trackingId != null && tracker.clickedIds.add(publisher.toString())) {
                        tracker.queueClick(new PublisherClickEvent(publisher));
                    }
                    model.controller.openPublisher(publisher);
                    break;
                }
            }
        }
    }
}
