/*
 * View holder for article cards that a ContentView draws as a set of layers rather than as child
 * views. The constructor styles the card once (background, tint, ripple foreground, insets) and
 * routes clicks to the holder. Each bind rebuilds all layers from the ArticleCardItem: the
 * summary, a subtitle, an image whose URL is asked for with a width and height, and either a count
 * with an icon or a date. onAttach and onDetach start and stop the view's renderer, and onUnbind
 * swaps in empty layers.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import java.text.NumberFormat;
import java.util.Date;

public final class ContentItemHolder extends BaseItemHolder implements View.OnClickListener {
    /**
     * Receives the clicked item and this holder; it is called only while an item is bound.
     */
    private final ContentCardClickListener listener;
    /**
     * Handed to CardLayers.builder on every bind, which passes it on to each text layer.
     */
    private final boolean selectable;

    public ContentItemHolder(ContentView cardLayout, ContentCardClickListener listener, boolean selectable) {
        super(cardLayout);
        this.listener = listener;
        this.selectable = selectable;
        Context context = cardLayout.getContext();
        Resources resources = context.getResources();

        cardLayout.setBackgroundResource(R.drawable.bkg_card);
        cardLayout.setBackgroundTint(ColorCompat.getColorStateList(cardLayout.getContext(), R.color.default_card_bkg));
        cardLayout.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));

        cardLayout.setForeground(ColorCompat.getDrawable(context, R.drawable.ripple_card));

        // 8 dp in pixels, used for the three insets that follow the image-height one.
        int vertical = (int)ScreenUtil.dpToPx(8.0F);
        cardLayout.setInsets(resources.getDimensionPixelSize(R.dimen.card_image_height), vertical, vertical, vertical);

        cardLayout.setOnClickListener(this);
    }

    /**
     * Clears the drawn layers before the base class cleanup runs.
     */
    @Override
    public final void onUnbind() {
        ((ContentView) itemView).setLayers(CardLayers.EMPTY);
        super.onUnbind();
    }

    @Override
    public final void bind(AdapterItem item) {
        super.bind(item);
        final ArticleCardItem card = (ArticleCardItem) item;

        CardLayersBuilder builder = CardLayers.builder(itemView.getContext(), selectable);

        // Card summary label, when set.
        String summary = card.getSummary();
        CardLayers layers = builder.layers();
        TextElement summaryLayer;
        // A null summary gives an empty title layer, but an empty string still builds a text
        // element.
        if (summary == null) {
            summaryLayer = TextElement.EMPTY;
        } else {
            Context context = builder.context;
            // The title style is built once and cached statically, so the resources of the first
            // bind's context serve every later card; medium sans-serif is used from Lollipop on
            // and plain sans-serif before it.
            if (TextStyle.defaultStyle == null) {
                Resources resources = context.getResources();
                int textSize = resources.getDimensionPixelSize(R.dimen.card_title_text_size);
                int spacing = resources.getDimensionPixelSize(R.dimen.card_title_line_extra);
                ColorStateList color = ColorCompat.getColorStateList(context, R.color.theme_text_primary);
                Typeface typeface = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? Typeface.create("sans-serif-medium", Typeface.NORMAL)
                        : Typeface.SANS_SERIF;
                TextStyle.defaultStyle = new TextStyle(textSize, color, typeface, spacing);
            }
            summaryLayer = TextElement.create(builder.context, summary, TextStyle.defaultStyle, builder.selectable);
        }
        CardLayers.setTitle(layers, summaryLayer);

        // Card title, or the image path when there is no title.
        String title = card.getTitle();
        Uri imageUri = card.getImageUri();
        Context context = builder.context;
        // The subtitle style gets the same lazy static caching, built from the subtitle text size
        // and the source text color.
        if (TextStyle.alternateStyle == null) {
            int textSize = context.getResources().getDimensionPixelSize(R.dimen.card_subtitle_text_size);
            ColorStateList color = ColorCompat.getColorStateList(context, R.color.theme_text_source);
            TextStyle.alternateStyle = new TextStyle(textSize, color, Typeface.SANS_SERIF);
        }
        TextStyle subtitleStyle = TextStyle.alternateStyle;
        if (!TextUtils.isEmpty(title)) {
            CardLayers.setSubtitle(builder.layers(),
                    TextElement.createBoring(builder.context, title, subtitleStyle, builder.selectable));
        } else if (imageUri != null && !TextUtils.isEmpty(imageUri.getPath())) {
            CardLayers.setSubtitle(builder.layers(),
                    TextElement.createBoring(builder.context, imageUri.getPath(), subtitleStyle, builder.selectable));
        } else {
            CardLayers.setSubtitle(builder.layers(), TextElement.EMPTY);
        }

        // The content image.
        CardLayersBuilder imageBuilder = builder.withUrlProvider(new ImageUrlProvider() {
            // The card picks the image URL from the width and height asked for.
            @Override
            public final String getUrl(int width, int height) {
                return card.getUrl(width, height);
            }
        });

        // Count with its icon, or the date when there is no count.
        int count = card.getPosition();
        // Zero shows neither count nor icon, and a positive value is shown locale-formatted with
        // the glyph; for example, 1234 shows as 1,234 in an English locale. A negative value
        // switches to the date.
        if (count >= 0) {
            CardLayers countLayers = imageBuilder.layers();
            if (count <= 0) {
                CardLayers.setCount(countLayers, TextElement.EMPTY);
                CardLayers.setIcon(countLayers, ImageElement.EMPTY);
            } else {
                CardLayers.setCount(countLayers, TextElement.createBoring(imageBuilder.context,
                        NumberFormat.getInstance().format(count), TextStyle.fromContext(imageBuilder.context),
                        imageBuilder.selectable));
                CardLayers.setIcon(countLayers, new ImageElement(imageBuilder.context, R.string.glyph_content_item_holder_4a2));
            }
        } else {
            // A missing date becomes an empty text rather than leaving out the date layer.
            Date date = card.getDate();
            CardLayers.setDate(imageBuilder.layers(), TextElement.createBoring(imageBuilder.context,
                    date == null ? "" : DateFormats.format(date), TextStyle.fromContext(imageBuilder.context),
                    imageBuilder.selectable));
        }

        // The summary also serves as the card's accessibility description.
        itemView.setContentDescription(card.getSummary());

        CardLayers values = imageBuilder.layers();
        // Every layer reports back to the layers object that holds it.
        CardLayers.titleLayer(values).setListener(values);
        CardLayers.subtitleLayer(values).setListener(values);
        CardLayers.dateLayer(values).setListener(values);
        CardLayers.countLayer(values).setListener(values);
        CardLayers.iconLayer(values).setListener(values);
        CardLayers.imageLayer(values).setListener(values);
        // The provider is dropped from the builder once the layers are final.
        imageBuilder.urlProvider = null;
        ((ContentView) itemView).setLayers(values);
    }

    @Override
    public final void onAttach() {
        super.onAttach();
        ContentView v = (ContentView) itemView;
        // Marks the view attached before starting its renderer; onDetach undoes both in reverse
        // order before the base call.
        v.attached = true;
        v.renderer.start();
    }

    @Override
    public final void onDetach() {
        ContentView v = (ContentView) itemView;
        v.attached = false;
        v.renderer.stop();
        super.onDetach();
    }

    @Override
    public final void onClick(View view) {
        ArticleCardItem item = (ArticleCardItem) getItem();
        // The item is null after unbind, so a late click is ignored; the item is marked read
        // before the listener sees it.
        if (item != null) {
            item.markRead();
            listener.onItemClick(item, this);
        }
    }
}
