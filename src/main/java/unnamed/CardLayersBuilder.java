package unnamed;

import android.content.Context;

/**
 * Holds one new CardLayers for the given context, and the image source of the card.
 */
public final class CardLayersBuilder {

    private CardLayers layers;
    public final Context context;
    public final boolean selectable;
    public ImageUrlProvider urlProvider;

    CardLayersBuilder(Context context, boolean selectable) {
        layers = new CardLayers(context);
        this.context = context;
        this.selectable = selectable;
    }

    /**
     * Sets the image layer to one that loads its bitmap through the provider.
     */
    public CardLayersBuilder withUrlProvider(final ImageUrlProvider provider) {
        urlProvider = provider;
        CardLayers.setImage(layers(), new ImageElement(context, new TextSource() {
            @Override
            public String getText(int width, int height) {
                return provider.getUrl(width, height);
            }
        }));
        return this;
    }

    public CardLayers layers() {
        if (layers == null) {
            throw new IllegalStateException("Builder can't be reused");
        }
        return layers;
    }
}
