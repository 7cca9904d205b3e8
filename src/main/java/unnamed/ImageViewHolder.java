/*
 * Shows an ArticleItem2's extra text and the logo of its City, plus a subtitle that opens a
 * ReplyPickerFragment when the city feed has cities. bind uses the City cached in the item, or
 * loads it by name through the item's NewsFeedController and caches the result. The logo is loaded
 * only while the holder is still bound. The load listener's stop switches image and text to tinted
 * colours, and onUnbind resets them and clears the image.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import com.opera.android.custom_views.AsyncImageView;
import com.opera.android.custom_views.StylingTextView;

public final class ImageViewHolder extends BaseItemHolder {
    /**
     * True between bind and onUnbind; a City that arrives after unbinding is ignored.
     */
    boolean loaded;
    AsyncImageView image;
    private TextView title;
    private StylingTextView subtitle;

    ImageViewHolder(View item) {
        super(item);
        this.image = (AsyncImageView) item.findViewById(R.id.image);
        this.title = (TextView) item.findViewById(R.id.title);
        this.subtitle = (StylingTextView) item.findViewById(R.id.subtitle);
        this.subtitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                CityList cities = AppContext.getComponent().getServices().newsCityLoader.getCityFeed();
                // With no city feed, or an empty one, the click does nothing.
                if (cities != null && !cities.cities.isEmpty()) {
                    new ReplyPickerFragment().requestShow(image.getContext());
                }

            }
        });
        this.setTinted(false);
    }

    private void setTinted(boolean tinted) {
        Context c = this.image.getContext();
        int textColor;
        // Tinted means a grey filter on the image and inverse text; untinted means no filter and
        // dark grey text. Title, subtitle and subtitle icon always share one colour.
        if (tinted) {
            this.image.setColorFilter(ColorCompat.getColor(c, R.color.grey300));
            textColor = ColorCompat.getColor(c, R.color.text_inverse);
        } else {
            this.image.clearColorFilter();
            textColor = ColorCompat.getColor(c, R.color.grey850);
        }

        this.title.setTextColor(textColor);
        this.subtitle.setTextColor(textColor);
        this.subtitle.setCompoundDrawableTint(ColorStateList.valueOf(textColor));
    }

    @Override
    protected final void onUnbind() {
        super.onUnbind();
        this.loaded = false;
        this.image.clearImage();
        this.image.loadListener = null;
        this.setTinted(false);
    }

    @Override
    public final void layoutItem(int l, int t, int r, int b) {
    }

    @Override
    public final void bind(AdapterItem superItem) {
        this.loaded = true;
        final ArticleItem2 item = (ArticleItem2) superItem;
        final ValueConsumer<City> consumer = new ValueConsumer() {
            @Override
            public final void accept(Object value) {
                City city = (City) value;
                if (city != null && loaded) {
                    // start only drops the listener; stop drops it and switches to the tinted
                    // colours.
                    image.loadListener = new StartStoppable() {
                        @Override
                        public final void start() {
                            image.loadListener = null;
                        }

                        @Override
                        public final void stop() {
                            image.loadListener = null;
                            setTinted(true);
                        }
                    };
                    image.loadImage(city.logo, 0);
                }

            }
        };
        if (item.image != null) {
            consumer.accept(item.image);
        } else {
            // A non-null result is reused on later binds; a null one makes the next bind load
            // again.
            item.source.loadCity(item.info.name, new ValueConsumer() {
                @Override
                public final void accept(Object value) {
                    City city = (City) value;
                    item.image = city;
                    consumer.accept(city);
                }
            });
        }

        // The title is set at once, whether or not the City has arrived.
        this.title.setText(item.info.extra);
    }
}
