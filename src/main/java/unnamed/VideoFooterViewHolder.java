/*
 * Video card holder that adds a feedback footer, a subscriber-count line and a watch button for
 * the video's publisher. bind fills the count, binds the footer and asks the item for the
 * publisher's follow state. That answer updates the button and registers this holder as the item's
 * footer listener, through which later subscription changes arrive as onResult. A click flips the
 * state at once and reverts it with a toast if the controller reports failure, while clickPending
 * blocks further clicks until that answer.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.opera.android.custom_views.StylingTextView;

import java.util.Locale;

public class VideoFooterViewHolder extends InlineVideoCardHolder implements View.OnClickListener, BooleanCallback {
    protected FeedbackBar footerView;
    private final TextView titleView4;
    private Drawable icon;
    private final StylingTextView actionButton;
    boolean watched;
    boolean clickPending;
    private boolean footerShown;

    public VideoFooterViewHolder(View itemView, PlayerListener listener, AnimatedViewGroups animatedViews, FeedCardActions cardListener, CardClickListener2 clickListener, boolean wideMode, boolean hasLabel, boolean flashEnabled, boolean topic, boolean load) {
        super(itemView, listener, animatedViews, cardListener, clickListener, wideMode, hasLabel, flashEnabled, load);
        titleView4 = itemView.findViewById(R.id.item_count);
        actionButton = itemView.findViewById(R.id.watch_button);

        if (actionButton != null) {
            // The follow glyph is loaded only when a watch button exists; updateButton shows it
            // only in the unwatched state.
            this.icon = DrawableLoader.loadDrawable(itemView.getContext(), R.string.glyph_news_follow_plus);
        }

        TextView viewCountView = itemView.findViewById(R.id.view_count);
        View actionsContainer = itemView.findViewById(R.id.actions_container);

        // Outside topic mode the actions row is hidden and dropped before the footer is built, and
        // the view count gets the large card padding as its end margin.
        if (actionsContainer != null && !topic) {
            actionsContainer.setVisibility(View.GONE);
            actionsContainer = null;

            if (viewCountView != null) {
                int padding = viewCountView.getResources().getDimensionPixelSize(R.dimen.news_large_card_padding);
                ViewUtils3.setMarginEnd((ViewGroup.MarginLayoutParams) viewCountView.getLayoutParams(), padding);
            }
        }

        footerView = new CompactCardHolder((ViewGroup) itemView.findViewById(R.id.footer), viewCountView, actionsContainer, false);
    }

    private void updateButton(boolean isSaved) {
        if (card != null && actionButton != null) {
            VideoFeedItem videoItem = (VideoFeedItem) card;
            // The button exists only for videos with a publisher; otherwise it is hidden.
            boolean buttonVisible = videoItem.videoItem.publisher != null;

            if (buttonVisible) {
                int textId = isSaved ? R.string.watching : R.string.watch;
                actionButton.setText(textId);
                actionButton.setVisibility(View.VISIBLE);
                // The plus icon shows only while not yet watching.
                actionButton.setCompoundDrawables2(isSaved ? null : icon, null, true);
            } else {
                actionButton.setVisibility(View.GONE);
            }
        }
    }

    final void setWatchedState(boolean status) {
        // The first call always refreshes the button and marks the footer shown; later calls
        // refresh it only when the status changes. E.g. true then true updates once, true then
        // false updates twice.
        boolean changed = !footerShown;

        if (changed) {
            footerShown = true;

            if (actionButton != null) {
                actionButton.setVisibility(View.VISIBLE);
            }
        }

        if (watched != status) {
            watched = status;
            changed = true;
        }

        if (changed && actionButton != null) {
            updateButton(status);
        }
    }


    @Override
    public final void onUnbind() {
        super.onUnbind();
        // Resets the footer so a reused holder keeps nothing from its previous card.
        footerView.reset();
    }

    @Override
    final int getThumbnailSize(View itemView) {
        return itemView.getResources().getDimensionPixelSize(R.dimen.news_large_card_thumbnail_size);
    }

    @Override
    public void bind(AdapterItem item) {
        super.bind(item);
        // The bound card must be a VideoFeedItem.
        VideoFeedItem videoItem = (VideoFeedItem) this.card;
        PublisherInfo publisher = videoItem.videoItem.publisher;

        if (titleView4 != null) {
            if (publisher != null) {
                titleView4.setVisibility(View.VISIBLE);
                // The count text and the localized word are joined by one space, formatted with
                // Locale.US.
                titleView4.setText(String.format(Locale.US, "%s %s",
                        StringUtils.humanReadableCount(publisher.subscriberCount),
                        titleView4.getContext().getString(R.string.watchers)));
            } else {
                titleView4.setVisibility(View.GONE);
            }
        }

        footerView.bind(cardListener, videoItem);

        if (actionButton != null) {
            actionButton.setOnClickListener(this);
            final VideoFeedItem video = (VideoFeedItem) this.card;
            // The follow answer may arrive later, and only then is this holder registered as the
            // footer listener. Until then the button shows the last known watched value.
            video.subscribeToState(new ValueConsumer<Boolean>() {
                @Override
                public final void accept(Boolean watched) {
                    setWatchedState(watched);
                    video.setFooterListener(VideoFooterViewHolder.this);
                }
            });

            updateButton(watched);
        }
    }

    @Override
    public final void onResult(boolean status) {
        setWatchedState(status);
    }

    @Override
    public void onClick(final View view) {
        if (card != null) {
            final Context context = view.getContext();
            VideoFeedItem videoItem = (VideoFeedItem) this.card;

            switch (view.getId()) {
                case R.id.watch_button:
                    // A second click while a change is still in flight is ignored.
                    if (!clickPending) {
                        clickPending = true;

                        if (watched) {
                            videoItem.unsaveVideo();
                        } else {
                            videoItem.saveVideo();
                        }

                        // The UI flips first. The controller's answer later confirms it or, on
                        // failure, flips it back and shows an error toast chosen by the intended
                        // state.
                        final boolean next = !watched;
                        setWatchedState(next);
                        videoItem.setWatchedStatus(new ValueConsumer<Boolean>() {
                            @Override
                            public final void accept(Boolean result) {
                                clickPending = false;

                                if (!result) {
                                    // watched already holds next here, so !watched restores the
                                    // state from before the click.
                                    setWatchedState(!watched);
                                    ToastBuilder.make(context, next ? R.string.following_error_already_following : R.string.following_error_not_following, 2500).show(false);
                                }
                            }
                        }, next);
                        return;
                    }
                    break;
            }
        }
    }
}
