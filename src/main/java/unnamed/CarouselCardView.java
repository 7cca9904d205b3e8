package unnamed;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * The view of one carousel card: the ad's image, its texts and its call to action. Cards show
 * images, so none of them plays (pause and resume have nothing to do).
 */
public final class CarouselCardView extends LinearLayout {
    private final ImageView imageView;
    private final AdTextContainer textContainer;
    private final AdActionButton ctaButton;

    public CarouselCardView(Context context, AdColors colors, AdPlacement eventBus, AdCallback adViewListener) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(colors.backgroundColor);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        textContainer = new AdTextContainer(context, colors, false, true, false);
        addView(textContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        ctaButton = new AdActionButton(context, true, false, "com.facebook.ads.interstitial.clicked", colors,
                eventBus, adViewListener, null, null);
        addView(ctaButton, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void bind(CarouselCard card, String placementId) {
        AdItem item = card.item;
        if (item.image != null) {
            new ViewSizer(imageView).setImage(item.image.url);
        }
        textContainer.bindText(item.text == null ? null : item.text.headline, item.text == null ? null : item.text.body,
                null, true, false);
        Map<String, String> extras = new HashMap<>();
        extras.put("carousel_index", String.valueOf(card.index));
        ctaButton.bind(item.callToAction != null ? item.callToAction : item.link, placementId, extras);
    }

    public boolean isPlaying() {
        return false;
    }

    public void pause() {
    }

    public void resume() {
    }
}
