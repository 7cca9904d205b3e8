/*
 * Shared presenter behavior for cards. Each card's adapter is a composite: a spacer of fixed
 * height, then the card content wrapped for item decoration. The defaults turn off padding
 * clipping on the holder's container and return its layout callback registry. They also give no
 * footer, a spacing read from a dimension resource, and a slide-in item animator timed from
 * integer resources. The top-padding decoration is built on the first getAdapter call and reused
 * afterwards.
 */
package unnamed;

import android.content.res.Resources;

import java.util.Arrays;
import java.util.List;
import android.support.v7.widget.RecyclerView;

abstract class CardPresenterBase implements CardPresenter {
    private final DecorationList decorations = new DecorationList();
    private TopPaddingDecoration adapter;

    /**
     * The content goes through DeferredCardProvider, so the factory wraps it only when that
     * provider is asked for its adapter; height sizes only the leading spacer.
     */
    protected static CompositeAdapter createAdapterPresenter(ProviderFactory factory, StartPageSource source, int height) {
        ItemDecorationAdapter decoration = ItemDecorationAdapter.create(factory, new DeferredCardProvider(factory, source), new AdapterWrapper(source));
        CompositeAdapter presenter = new CompositeAdapter();
        // A spacer of the given height followed by the card content
        List<StartPageSource> children = Arrays.asList(new SpacerAdapter(height), decoration);
        presenter.setChildren(children, decoration);
        return presenter;
    }

    @Override
    public DecorationList getDecorations() {
        return decorations;
    }

    @Override
    public void configureView(CardHolder container) {
        // Lets content draw into the padding area instead of being clipped at it.
        container.container.setClipToPadding(false);
    }

    @Override
    public LayoutCallbackRegistry getContainer(CardHolder container) {
        return container.container.layoutCallbacks;
    }

    @Override
    public FeedState createFooter() {
        return null;
    }

    @Override
    public int getSpacing() {
        return (int) AppContext.getResources().getDimension(R.dimen.settings_dialog_width);
    }

    @Override
    public RecyclerView.ItemAnimator createLayout(CardHolder container) {
        Resources res = container.context.getResources();
        AnimationTimings2 timings = new AnimationTimings2(res.getInteger(R.integer.card_slide_in_duration), res.getInteger(R.integer.card_attachment_animation_delay));
        return new SlideItemAnimator(timings, 1);
    }

    @Override
    public RecyclerView.ItemDecoration getAdapter(CardHolder container){
        // The decoration is cached after the first call, so later calls ignore their container
        // argument and return the decoration bound to the first container's callbacks.
        if(this.adapter == null) {
            this.adapter = new TopPaddingDecoration(container.container.layoutCallbacks);
        }
        return this.adapter;
    }
}
