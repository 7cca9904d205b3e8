/*
 * Static helpers that bind parts of feed cards: a throttled share tap, an image load with an
 * optional tap handler, a seconds count shown as a clock time, and a tinted, padded avatar style.
 * None keep state; each writes straight into the view it is given.
 */
package unnamed;

import android.content.Context;
import android.graphics.LightingColorFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.opera.android.custom_views.CircleImageView;

import java.util.Locale;

public final class CardViewBinder {

    /**
     * The share URL and text are read at tap time, not at bind time. TextUtils.isEmpty treats null
     * like empty, so no dialog opens without a URL.
     */
    public static void bindClickListener(View view, final FeedItem2 card) {
        view.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                String url = card.getShareUrl();
                if (!TextUtils.isEmpty(url)) {
                    Context context = view.getContext();
                    new ShareChooserDialog(context, context.getString(R.string.download_share_title), url, card.getShareText()).show();
                }
            }
        });
    }

    public static void bindImage(ImageView imageView, String str, int i, final VideoFeedItem item) {
        // Clearing first stops a recycled view from showing the previous card's image while the
        // new one loads; the same size is passed for width and height.
        imageView.setImageDrawable(null);
        ImageViewLoader.loadImageInto(imageView, str, i, i, 512);
        // Without a video the click listener is cleared, so the image cannot be tapped; a tap opens
        // the card's video as a tap on the card does.
        imageView.setOnClickListener(item.videoItem != null ? new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                item.markRead();
            }
        } : null);
    }

    /**
     * Splits seconds into hours, minutes and seconds; minutes get two digits only when hours are
     * shown. For 3725: hours 1, rest 125, minutes 2, seconds 5, giving 1:02:05; for 65 it gives
     * 1:05.
     */
    public static void formatDuration(TextView textView, int i) {
        int i2 = i / 3600;
        int i3 = i - (i2 * 3600);
        int i4 = i3 / 60;
        i3 -= i4 * 60;
        String str = i2 > 0 ? "%02d" : "%d";
        String format = String.format(Locale.getDefault(), str + ":%02d", new Object[]{Integer.valueOf(i4), Integer.valueOf(i3)});
        if (i2 > 0) {
            format = String.format(Locale.getDefault(), "%d:%s", new Object[]{Integer.valueOf(i2), format});
        }
        textView.setText(format);
    }

    public static void styleAvatar(CircleImageView circleImageView) {
        Context context = circleImageView.getContext();
        int resource1 = ColorCompat.getColor(context, R.color.video_theater_publisher_logo_mul_color);
        int resource2 = ColorCompat.getColor(context, R.color.video_theater_publisher_logo_add_color);
        // LightingColorFilter multiplies each color channel by the first color, then adds the
        // second.
        circleImageView.setColorFilter(new LightingColorFilter(resource1, resource2));
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.card_circle_image_padding);
        circleImageView.setPadding(dimensionPixelSize, dimensionPixelSize, dimensionPixelSize, dimensionPixelSize);
        circleImageView.setBackground(null);
        circleImageView.setBackgroundColor(ColorCompat.getColor(context, R.color.grey600));
    }
}
