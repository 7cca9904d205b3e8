/*
 * Shows one publisher's page: a header follow button, the publisher card, a "show more" indicator,
 * a carousel of related publishers and a feed of that publisher's content. All of these are
 * stacked in one CompositeAdapter on a recycler view. Follow state is read from followManager when
 * the view is built, and a binding listener on the publisher card decides whether the header
 * button is shown. Taps on the header button are handled by FollowButtonFeature, which reads and
 * writes this fragment's package-private fields.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.opera.android.custom_views.StylingTextView;
import com.opera.android.startpage.layout.feed_specific.StartPageRecyclerView;

import java.util.Arrays;
import java.util.Collections;

public final class PublisherDetailFragment extends BaseFragment {

    /**
     * Set in onCreate; FollowButtonFeature also uses it to send follow changes.
     */
    NewsFeedController followManager;
    PublisherInfo publisher;
    /**
     * Last follow state shown on the button, written only through updateFollowButton.
     */
    boolean following;
    /**
     * True when the publisher card reports not following; while false, updateFollowButton records
     * the state but leaves the header button untouched.
     */
    boolean hasRelatedContent;
    /**
     * Set by FollowButtonFeature when a request starts and cleared in its callback, so repeated
     * taps are dropped.
     */
    boolean followInProgress;

    private StartPageRecyclerView recyclerView;
    private CardStyle adapterConfig;
    private PlayerController sectionConfig;
    private PublisherItem relatedCard;

    public PublisherDetailFragment() {
        super(R.layout.fragment_publisher_detail, 0);
        // Hooks the header button row to a FollowButtonFeature bound to this fragment, so its taps
        // reach this instance's state.
        controller.withListener(ButtonRowBinder.create(new FollowButtonFeature(this)));
        transitionHelper.enable();
    }

    /**
     * Stores the new state first, then restyles the button only when hasRelatedContent is set and
     * the header button exists. Following gives the "off" background, "following" text and white
     * text; not following gives the "on" background, "follow" text and black text.
     */
    void updateFollowButton(boolean following) {
        this.following = following;
        if (hasRelatedContent) {
            StylingTextView button = (StylingTextView) controller.findView(R.id.header_button);
            if (button != null) {
                button.setVisibility(View.VISIBLE);
                button.setPadding(button.getPaddingLeft(), 0, button.getPaddingRight(), 0);

                Context context = button.getContext();
                int backgroundId = following ? R.drawable.subscription_button_off : R.drawable.subscription_button_on;
                int textId = following ? R.string.subscriptions_following : R.string.subscriptions_follow;
                int iconId = following ? R.drawable.feed_following_icon : R.drawable.feed_follow_icon;
                int textColorId = following ? R.color.white : R.color.black;
                int textColor = ColorCompat.getColor(context, textColorId);
                Drawable icon;

                button.setBackgroundResource(backgroundId);
                button.setText(textId);
                button.setTextColor(textColor);

                icon = DrawableLoader.getDrawable(context, iconId);
                // The icon is tinted with the text color and attached only when it is a
                // TintableDrawable; any other drawable is left off the button.
                if (icon instanceof TintableDrawable) {
                    button.setCompoundDrawableTint(ColorStateList.valueOf(textColor));
                    button.setCompoundDrawables2(icon, null, true);
                }
            }
        }
    }

    /**
     * With headerOnly true the header button is hidden and nothing is queried; otherwise the
     * button stays visible and the current follow state is fetched asynchronously.
     */
    private void refreshFollowState(final boolean headerOnly)
    {
        controller.findView(R.id.header_button).setVisibility(headerOnly ? View.GONE : View.VISIBLE);

        TextView header = (TextView) controller.findView(R.id.header_button);
        if (headerOnly) {
            header.setVisibility(View.GONE);
        } else {
            followManager.queryFollowState(
                publisher.publisherId,
                new ValueConsumer<Boolean>() {
                    @Override
                    public void accept(Boolean following) {
                        // The answer can arrive after the view is gone, so the button is updated
                        // only while the fragment is still added and not being removed.
                        if (!isDetached() && isAdded() && !isRemoving()) {
                            updateFollowButton(following);
                        }
                    }
                }
            );
        }
    }

    /**
     * Works on a copy of the publisher so that tagging it with the detail-page source does not
     * touch the caller's object.
     */
    public static PublisherDetailFragment create(PublisherInfo publisher) {
        PublisherDetailFragment fragment = new PublisherDetailFragment();
        PublisherInfo copy = PublisherInfo.copyWith(publisher, true);
        copy.extra.source = PageSource.VIDEO_PUBLISHER_DETAIL_PAGE;
        fragment.publisher = copy;
        return fragment;
    }

    /**
     * Wraps an adapter in a ViewModeController with three providers and the adapter's current
     * index: a feed placeholder element when withFeed is true or an empty adapter when it is
     * false, then always an empty adapter, then the adapter itself.
     */
    private StartPageSource buildAdapterChain(final StartPageSource adapter, final boolean withFeed) {
        return new ItemDecorationAdapter(
            new AdapterWrapper(adapter),
            new ViewModeController(
                new AdapterProvider() {
                    public StartPageSource getAdapter() {
                        return withFeed ? new SingletonFeedController(R.layout.venture_element) : new EmptyAdapter();
                    }
                },
                new AdapterProvider() {
                    public StartPageSource getAdapter() {
                        return new EmptyAdapter();
                    }
                },
                new AdapterProvider() {
                    public StartPageSource getAdapter() {
                        return adapter;
                    }
                }, adapter.getCurrentIndex()
            )
        );
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);

        // Casts the host activity, so this fragment must be hosted by a BrowserActivity; any other
        // host throws ClassCastException here.
        FeedComponent2 component = ((BrowserActivity) getActivity()).getStartPageHandler();
        followManager = AppContext.getNewsManager().getFeedController();
        adapterConfig = component.source;
        sectionConfig = component.resourcesHandle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        View view = super.onCreateView(inflater, container, savedState);
        controller.setTitle(publisher.name);

        TextView header = (TextView) controller.findView(R.id.header_button);
        header.setVisibility(View.VISIBLE);
        header.setPadding(header.getPaddingLeft(), 0, header.getPaddingRight(), 0);
        // Starts the asynchronous follow-state query as soon as the header button is shown.
        refreshFollowState(false);

        StartPageRecyclerView recyclerView = (StartPageRecyclerView) view.findViewById(R.id.recycler_view);
        this.recyclerView = recyclerView;
        recyclerView.addItemDecoration(new BottomMarginDecoration());

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setRecycleChildrenOnDetach(true);

        recyclerView.setLayoutManager(layoutManager);

        Resources res = getResources();
        int insetTop = res.getDimensionPixelSize(R.dimen.publisher_detail_list_top_space);
        int insetSide = res.getDimensionPixelSize(R.dimen.cards_container_padding);
        // Same side inset on left and right and the same top space reused at the bottom.
        Rect insets = new Rect(insetSide, insetTop, insetSide, insetTop);
        recyclerView.setInsets(insets);

        relatedCard = new PublisherItem(publisher, followManager, PublisherCardType.PUBLISHER_DETAIL);
        // The card reports its follow state when bound. Following hides the header button and
        // clears hasRelatedContent; not following shows it and queries the state for the header.
        relatedCard.setBindingListener(following -> {
            if (!isDetached() && isAdded() && !isRemoving()) {
                hasRelatedContent = !following;
                refreshFollowState(following);
            }
        });

        FixedAdapter publisherAdapter = new FixedAdapter(
            Collections.singletonList(relatedCard),
            new PromoViewHolderFactory(),
            null
        );

        RelatedLoader relatedLoader = new RelatedLoader(publisher, PublisherCardType.PUBLISHERS_CAROUSEL_MORE_RELATED, followManager, null);
        // Gives the publisher card the related-publisher loader as its follow handler, so a follow
        // on the card can affect the related carousel.
        relatedCard.followHandler = relatedLoader;

        StartPageSource relatedAdapter = new DimensionHelper(
            relatedLoader,
            null,
            new DefaultPolicy()
        );

        StartPageSource feedAdapter = buildAdapterChain(
            new CarouselBuilder(publisher, followManager, adapterConfig, sectionConfig).createLoader(recyclerView),
            true
        );

        final LoadingIndicatorSource loadIndicator = new LoadingIndicatorSource();

        // Shows the "show more" indicator only when the related list has loaded with at least one
        // item; an empty load, or any other state, hides it.
        relatedAdapter.addChangeListener(
            new IndexListener() {
                @Override
                public final void onIndexSelected(int state) {
                    if (state == AdapterState.LOADED && relatedAdapter.getSize() > 0) {
                        loadIndicator.show(R.string.show_more);
                    } else {
                        loadIndicator.hide();
                    }
                }
            }
        );

        CompositeAdapter adapter = new CompositeAdapter();
        // Order on screen: publisher card, indicator, related carousel (without the feed
        // placeholder), then the publisher feed. feedAdapter is passed again as setChildren's
        // second argument.
        adapter.setChildren(
            Arrays.asList(new StartPageSource[]{
                publisherAdapter,
                loadIndicator,
                buildAdapterChain(relatedAdapter, false),
                feedAdapter
            }),
            feedAdapter
        );

        recyclerView.setAdapter(
            new StartPageAdapter(adapter, adapter.getPrimaryFactory(), new ItemController(new DefaultPolicy(), recyclerView.layoutCallbacks))
        );

        return view;
    }

    @Override
    public void onDestroyView() {
        // Detaches the layout manager and the adapter before super so that the recycler view drops
        // its references to this page's adapters.
        if (recyclerView != null) {
            recyclerView.setLayoutManager(null);
            recyclerView.setAdapter(null);
            recyclerView = null;
        }

        super.onDestroyView();
    }
}
