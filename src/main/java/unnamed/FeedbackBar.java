/*
 * Drives a card's reaction widgets: a stacked row of reaction icons with a total count, a dislike
 * counter that toggles the dislike, and a button that queues a negative feedback sheet. bind
 * stores the collection and card and calls refresh, which redraws each present widget from the
 * card's reactions; reset clears both so later clicks are ignored. Clicking or long-pressing the
 * icon row opens an ItemPickerPopup listing Article2.REACTIONS, and picking one sets the card's
 * reaction, highlights the chosen icon and animates the popup away. Any of the three views may be
 * null, and the behavior tied to a missing view is skipped.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.opera.android.custom_views.CircleImageView;
import com.opera.android.custom_views.StylingImageView;
import com.opera.android.recommendations.feedback.NegativeFeedbackPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * A set of one or more icons that display an aggregate value from card feedback and optional
 * buttons to give positive/negative feedback.
 */
public class FeedbackBar {
    final ViewGroup container;
    /**
     * Collection holding the card; when set, negative feedback goes through its feed and removes
     * the card, instead of calling markNotInterested or report on the card.
     */
    BaseCardCollection listener;
    FeedItem2 card;
    final FrameLayout iconLayout;
    private final TextView label;
    /**
     * Chooses the grey_700 icon background in setIcon and makes showItemPicker call
     * updateArrowVisibility on the picker.
     */
    boolean isDark;
    /**
     * Horizontal step between stacked icons, 11/16 of feedback_size: e.g. 32 px gives 32 * 11 / 16
     * = 22 px, so with the default icon size each icon overlaps the one before it. 0 without an
     * icon layout.
     */
    private final int iconSize;
    /**
     * Icon that a picked reaction re-images; set by setIcon with highlight and cleared at the
     * start of each refresh.
     */
    StylingImageView selectedView;

    FeedbackBar(ViewGroup layout, TextView countView, View likeView) {
        container = layout;
        iconLayout = container != null ? (FrameLayout) layout.findViewById(R.id.d_agree_button_icon) : null;
        label = countView;
        iconSize = iconLayout != null ? iconLayout.getContext().getResources()
                .getDimensionPixelSize(R.dimen.feedback_size) * 11 / 16 : 0;

        if (container != null) {
            // Click and long-press both open the picker; the long-press handler returns true to
            // consume the event so no click follows it.
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (card != null) {
                        showItemPicker(FeedbackBar.this, card, container);
                    }
                }
            });
            container.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public final boolean onLongClick(View view) {
                    if (card != null) {
                        showItemPicker(FeedbackBar.this, card, container);
                    }
                    return true;
                }
            });
        }
        if (label != null) {
            label.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (card != null) {
                        // Any reaction other than DISLIKE, including none, leads to dislike(); a
                        // current dislike is undone. refresh then redraws the count and the label
                        // states.
                        if (card.getReaction() != NewsType.DISLIKE) {
                            card.dislike();
                        } else {
                            card.undoDislike();
                        }
                        refresh();
                    }
                }
            });
        }

        if (likeView != null) {
            // Receives the tags chosen in the first sheet section: with a collection, the feed is
            // told about the article and the card is removed; without one, the card is marked not
            // interested.
            final ItemsListener2 firstCallback = new ItemsListener2() {
                @Override
                public final void onItems(List<Tag> tags) {
                    if (card != null) {
                        if (listener != null) {
                            BaseCardCollection group = listener;
                            FeedItem2 current = card;
                            group.feed.onArticleVisible(current.article, tags, false, true);
                            group.removeItem(current);
                        } else {
                            card.markNotInterested(tags);
                        }
                    }
                }
            };
            // Same pattern for the second section, routed through markViewed or report.
            final ItemsListener2 secondCallback = new ItemsListener2() {
                @Override
                public final void onItems(List<Tag> tags) {
                    if (card != null) {
                        if (listener != null) {
                            BaseCardCollection group = listener;
                            FeedItem2 current = card;
                            group.feed.markViewed(current.article, tags, false, true);
                            group.removeItem(current);
                        } else {
                            card.report(tags);
                        }
                    }
                }
            };
            likeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    if (card != null) {
                        SheetQueueProvider.getSheetQueue(view.getContext()).enqueue(NegativeFeedbackPopup.create(
                                FeedbackBar.createFeedbackActions(card.getArticle(), firstCallback, secondCallback)));
                    }
                }
            });
        }
    }

    /**
     * Adds one icon at child index 0, so it is drawn beneath earlier icons. Its left margin is the
     * child count before insertion times iconSize, e.g. the third icon starts at 2 * 22 = 44 px.
     * Because newer icons sit at the front, refresh reads icons from the end of the child list.
     */
    private CircleImageView addIconView(FrameLayout layout) {
        CircleImageView view = new CircleImageView(layout.getContext());
        view.setScaleType(getScaleType());
        int padding = getIconPadding(view.getResources());
        view.setPadding(padding, padding, padding, padding);
        int size = getIconSize(layout.getResources());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
        params.leftMargin = layout.getChildCount() * iconSize;  // Shift next icon.
        layout.addView(view, 0, params);
        return view;
    }

    /**
     * Returns the two sections for NegativeFeedbackPopup, ItemListSection first; each section
     * reports its chosen tags through its own callback.
     */
    public static List<LoaderBase> createFeedbackActions(Article2 article, ItemsListener2 positiveCallback,
                                                         ItemsListener2 negativeCallback) {
        List<LoaderBase> actions = new ArrayList<>();
        actions.add(new ItemListSection(article, positiveCallback));
        actions.add(new ReasonListSection(article, negativeCallback));
        return actions;
    }

    /**
     * card is the card at click time, while the item listener rereads bar.card, so a reset between
     * opening and choosing just hides the picker.
     */
    private static void showItemPicker(final FeedbackBar bar, final FeedItem2 card,
                                       ViewGroup group) {
        if (bar.card != null) {
            final ItemPickerPopup picker = new ItemPickerPopup(group.getContext());
            if (bar.isDark) {
                picker.updateArrowVisibility();
            }
            picker.setAnchorView(bar.iconLayout != null ? bar.iconLayout : group);

            // Highlight selected value if any.
            List<NewsType> types = Article2.REACTIONS;
            NewsType selected = card.getReaction();
            if (picker.container != null) {
                // selectedIndex stays -1 when no entry of REACTIONS equals the current reaction,
                // and then no arrow is inflated.
                int index = 0, selectedIndex = -1;
                for (NewsType iconType : types) {
                    if (selected == iconType) {
                        selectedIndex = index;
                    }
                    StylingImageView imageView =
                            (StylingImageView) LayoutInflater.from(picker.getContext())
                                    .inflate(R.layout.toolbar_action_item, picker.container, false);
                    // Each icon's click goes to the popup, and the NewsType tag set below is how
                    // onItemClicked learns which reaction was chosen.
                    imageView.setOnClickListener(picker);
                    picker.container.addView(imageView);
                    imageView.setTag(iconType);
                    imageView.setImageResource(iconType.iconRes);
                    index++;
                }
                if (selectedIndex != -1) {
                    picker.inflateArrow(selectedIndex);
                }
            }
            picker.listener = new OnItemClickListener() {
                @Override
                public final void onItemClicked(View view) {
                    if (bar.card == null) {
                        picker.hide();
                    } else {
                        NewsType tag = (NewsType)view.getTag();
                        // Reuses the icon highlighted by the last refresh or pick; with none, a
                        // new icon is added to the row. Either way setIcon with true makes it
                        // selectedView.
                        if (bar.selectedView != null) {
                            bar.setIcon(bar.selectedView, tag.iconRes, true);
                        } else if (bar.iconLayout != null) {
                            CircleImageView iconView = bar.addIconView(bar.iconLayout);
                            bar.setIcon(iconView, tag.iconRes, true);
                        }
                        bar.card.setReaction(tag);
                        ItemPickerPopup popup = picker;
                        // Runs when the press and fade animations end: plays the press animation
                        // on the bar's selected icon too, then hides the picker.
                        AnimatorListenerAdapter o = new AnimatorListenerAdapter() {
                            @Override
                            public final void onAnimationEnd(Animator animator) {
                                if (bar.selectedView != null) {
                                    View c = bar.selectedView;
                                    Animator a = AnimatorInflater.loadAnimator(c.getContext(), R.animator.icon_press);
                                    a.setTarget(c);
                                    a.start();
                                }
                                picker.hide();
                            }
                        };
                        // Press the chosen icon and fade out the others.
                        List<Animator> list = new ArrayList<>();
                        // Every entry is made unclickable so no second pick starts mid-animation;
                        // the entry at popup.selectedIndex is pressed at full opacity and the
                        // others fade to half.
                        for (int i = 0; i < popup.container.getChildCount(); i++) {
                            View childAt = popup.container.getChildAt(i);
                            childAt.setClickable(false);
                            if (i == popup.selectedIndex) {
                                childAt.setAlpha(1.0f);
                                Animator animator = AnimatorInflater.loadAnimator(childAt.getContext(), R.animator.icon_press);
                                animator.setTarget(childAt);
                                list.add(animator);
                            } else {
                                list.add(ObjectAnimator.ofFloat(childAt, "alpha", 1.0f, 0.5f));
                            }
                        }
                        AnimatorSet set = new AnimatorSet();
                        set.playTogether(list);
                        set.addListener(new EnableEntryClicksListener(popup));
                        set.addListener(o);
                        set.start();
                    }
                }
            };
            PopupShowerProvider.getPopupShower(group.getContext()).show(picker);
        }
    }

    /**
     * highLight records the icon as selectedView, which a later pick re-images instead of adding a
     * new icon.
     */
    final void setIcon(StylingImageView icon, int resId, boolean highLight) {
        icon.setImageResource(resId);
        icon.setVisibility(View.VISIBLE);
        icon.setBackgroundColor(ColorCompat.getColor(icon.getContext(),
                isDark ? R.color.grey_700 : R.color.feedback_icon_background_light));
        if (highLight) {
            selectedView = icon;
        }
    }

    /**
     * Unlike bind, this does not refresh, so the views keep the last card's values until the next
     * bind.
     */
    public void reset() {
        listener = null;
        card = null;
    }

    public void bind(BaseCardCollection category, FeedItem2 card) {
        listener = category;
        this.card = card;
        refresh();
    }

    /**
     * Subclass hook, like getScaleType, getIconSize and getDefaultIconRes below, used whenever an
     * icon is built or the default icon is shown.
     */
    protected int getIconPadding(Resources resources) {
        return resources.getDimensionPixelSize(R.dimen.default_margin);
    }

    /**
     * Rebuilds the icon row in place: one icon per top reaction, then one highlighted icon when
     * the card's own reaction is positive or no top reaction was shown, and leftover icons are
     * hidden. Existing icons are reused from the end of the child list before new ones are added.
     * E.g. with 2 top reactions, a positive own reaction and 4 children, children 3 and 2 show top
     * reactions, child 1 the own reaction, and child 0 becomes GONE.
     */
    protected final void refresh() {
        // A null card counts as no reaction, so the label ends up activated but not selected.
        boolean noReaction = card == null || (card.getReaction() == NewsType.NONE);
        boolean reported = card != null && Article2.isPositive(card.getReaction());
        boolean disliked = card != null && (card.getReaction() == NewsType.DISLIKE);
        // Cleared so a pick after this refresh only reuses an icon this pass highlighted.
        selectedView = null;
        if (container != null) {
            ((TextView) container.findViewById(R.id.d_total_agree_count))
                    .setText(StringUtils.humanReadableCount(card != null ? card.getReactionCount() : 0));
            if (iconLayout != null) {
                int index = 0;
                List<NewsType> reactions = card != null ? card.getTopReactions() : null;
                if (reactions != null) {
                    for (NewsType type : reactions) {
                        CircleImageView value = index >= iconLayout.getChildCount()
                                ? addIconView(iconLayout)
                                : (CircleImageView) iconLayout.getChildAt(iconLayout.getChildCount() - 1 - index);
                        setIcon(value, type.iconRes, false);
                        index++;
                    }
                }
                // With no top reactions the default icon is shown, so the row is never empty.
                if (reported || index == 0) {
                    CircleImageView view2 = index >= iconLayout.getChildCount()
                            ? addIconView(iconLayout)
                            : (CircleImageView) iconLayout.getChildAt(iconLayout.getChildCount() - 1 - index);
                    setIcon(view2, reported && card != null ?
                            card.getReaction().iconRes : getDefaultIconRes(), true);
                    index++;
                }
                while (index < iconLayout.getChildCount()) {
                    iconLayout.getChildAt(iconLayout.getChildCount() - 1 - index).setVisibility(View.GONE);
                    index++;
                }
            }
        }
        if (label != null) {
            label.setText(StringUtils.humanReadableCount(card != null ? card.getDislikeCount() : 0));
            // Activated for no reaction or a dislike, selected only for a dislike; any other
            // reaction leaves both off.
            label.setActivated(noReaction || disliked);
            label.setSelected(disliked);
        }
    }

    protected int getDefaultIconRes() {
        return R.string.glyph_add_reaction;
    }

    protected ImageView.ScaleType getScaleType() {
        return ImageView.ScaleType.CENTER;
    }

    protected int getIconSize(Resources resources) {
        return resources.getDimensionPixelSize(R.dimen.feedback_size);
    }
}
