/*
 * Holds a carousel header (title, divider and expand button) and at most one child holder, built
 * from the bound cell's DimensionHelper. bind styles the header by the cell's view type. When the
 * helper has no items it collapses the container to zero height; when it has one, it restores the
 * saved height and creates or rebinds a child for that item. onStart, onUnbind, onAttach, onDetach
 * and refreshPriority run this holder's step and then the child's. onStop stops the child before
 * this holder.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.opera.android.custom_views.StylingImageButton;

public class CarouselViewHolder2 extends BaseItemHolder implements View.OnClickListener {
    private final View divider;
    private final TextView title;
    protected final ViewGroup parentGroup;
    protected final ViewGroup container;
    protected final View expandButton;
    /**
     * Holder for the first item of the bound cell's DimensionHelper; it is kept across binds and
     * added to the group returned by updatePriority.
     */
    protected BaseItemHolder child;
    /**
     * Container height from before the collapse for an empty cell; null while not collapsed, so
     * repeated empty binds keep the first height.
     */
    private Integer savedHeight;

    public CarouselViewHolder2(View view, ViewGroup parentGroup) {
        super(view);
        this.container = (ViewGroup) view;
        this.parentGroup = parentGroup;
        this.title = (TextView) view.findViewById(R.id.header);
        this.expandButton = view.findViewById(R.id.expand_button);
        this.divider = view.findViewById(R.id.divider);
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (this.child != null) {
            this.child.onStart();
        }

    }

    @Override
    public final void onUnbind() {
        super.onUnbind();
        if (this.child != null) {
            this.child.unbind();
        }

    }

    @Override
    public final void onStop() {
        if (this.child != null) {
            this.child.onStop();
        }

        super.onStop();
    }

    @Override
    public void bind(AdapterItem item) {
        ItemCell cell = (ItemCell) item;
        int type = cell.computeViewType();
        this.title.setText(cell.title);
        // Composite carousels keep the rest of the header as it is and only hide the divider.
        if (type == CarouselCompositeItem.VIEW_TYPE) {
            this.divider.setVisibility(View.GONE);
        } else if (type != ContentViewHolderType.viewType && type != LocalNewsItem.VIEW_TYPE && type != PublisherGroupItem.TYPE_PUBLISHER_LIST) {
            this.title.setPadding(0, 0, 0, 0);
            if (type != HotTopicCarouselItem.VIEW_TYPE && type != AltContentViewHolderType.viewType) {
                this.title.setCompoundDrawables(null, null, null, null);
            } else {
                this.title.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        DrawableLoader.getDrawable(this.container.getContext(), R.drawable.ic_local_fire), null);
            }

            this.expandButton.setVisibility(View.GONE);
            this.expandButton.setOnClickListener(null);
        } else {
            // Trending, local news and publisher list show an expand button whose clicks reach
            // onClick, and the title gets end padding equal to the thick divider height.
            this.title.setCompoundDrawables(null, null, null, null);
            this.title.setPadding(0, 0, this.title.getResources().getDimensionPixelSize(R.dimen.thick_divider_height), 0);
            this.expandButton.setVisibility(View.VISIBLE);
            if (this.expandButton instanceof StylingImageButton) {
                int drawableId;
                // Local news gets an edit icon; the other two types get an explore icon.
                if (type == LocalNewsItem.VIEW_TYPE) {
                    drawableId = R.drawable.local_edit_normal;
                } else {
                    drawableId = R.drawable.ic_explore_feed_section;
                }

                ((StylingImageButton) this.expandButton).setImageResource(drawableId);
            }

            this.expandButton.setOnClickListener(this);
        }

        final DimensionHelper image = cell.image;
        // No child items: report the cell's class and collapse the container so that no empty
        // header is shown.
        if (image.size() == 0) {
            String n;
            if (cell instanceof ContentViewHolderType) {
                n = "TrendingNewsStartPageItem";
            } else if (cell instanceof HotTopicCarouselItem) {
                n = "HotTopicStartPageItem";
            } else if (cell instanceof CarouselCompositeItem) {
                n = "CarouselCompositePublisherStartPageItem";
            } else if (cell instanceof PublisherGroupItem) {
                n = "PublishersStartPageItem";
            } else if (cell instanceof TeamCell) {
                n = "RelatedNewsStartPageItem";
            } else if (cell instanceof AltContentViewHolderType) {
                n = "VideoSlideStartPageItem";
            } else if (cell instanceof LocalNewsItem) {
                n = "LocalNewsStartPageItem";
            } else {
                n = "unexpected";
            }

            CrashReporter.report(new ReportException("NewsFeedCarouselItemsViewHolder bound to 0-composite article: " + n));
            final ViewGroup.LayoutParams layoutParams = this.container.getLayoutParams();
            if (this.savedHeight == null) {
                this.savedHeight = layoutParams.height;
            }

            layoutParams.height = 0;
            this.container.setLayoutParams(layoutParams);
            // Drop the child so that a later one-item bind builds a fresh holder.
            if (this.child != null) {
                this.container.removeView(this.child.itemView);
                this.child = null;
            }
        } else if (image.size() == 1) {
            // Exactly one item: undo any earlier collapse. A helper with more than one item leaves
            // the container and child untouched.
            if (this.savedHeight != null) {
                final ViewGroup.LayoutParams layoutParams = this.container.getLayoutParams();
                layoutParams.height = this.savedHeight;
                this.savedHeight = null;
                this.container.setLayoutParams(layoutParams);
            }

            AdapterItem firstItem = image.getItems().get(0);

            if (this.child == null) {
                // The child is created once, by the helper's factory for the first item's view
                // type, and reused on later binds; a null holder adds no view and skips binding.
                this.child = image.getFactory().onCreateViewHolder(parentGroup, firstItem.computeViewType());
                if (this.child != null) {
                    this.updatePriority().addView(this.child.itemView);
                }
            }

            if (this.child != null) {
                this.child.bindItem(firstItem, binding);
            }
        }
    }

    @Override
    public final void onAttach() {
        super.onAttach();
        if (this.child != null) {
            this.child.attachRecyclerView((RecyclerView) null);
        }

    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (this.child != null) {
            this.child.detachRecyclerView(null);
        }

    }

    /**
     * Group that receives the child's view; subclasses can override this to place it elsewhere.
     */
    protected ViewGroup updatePriority() {
        return this.container;
    }

    @Override
    public void onClick(View v) {
        // In this class every click posts a NewsSourceChange to the trending source.
        EventBus.post(new NewsSourceChange(NewsSource2.NewsFeed, "trending", false));
    }

    @Override
    public final void refreshPriority() {
        super.refreshPriority();
        if (this.child != null) {
            this.child.refreshPriority();
        }

    }
}
