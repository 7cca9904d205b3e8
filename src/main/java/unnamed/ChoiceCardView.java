package unnamed;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * One offered ad of a choose-your-own-ad screen: the ad's image over its body text and its details
 * row (title, rating, advertiser, sponsor). The chooser pulses it while the countdown runs,
 * deactivates it once a choice is made, and shows the outcome of the ad's feedback flow over it
 * when the user hid or reported the ad.
 */
public final class ChoiceCardView extends LinearLayout {
    private static final int PADDING = (int) (8f * ViewUtils.density);
    final ChoiceAd ad;
    final AdDetailsView detailsView;
    private final AdPlacement eventBus;
    private final ViewabilityChecker viewabilityChecker;
    private final TouchDataRecorder touchRecorder;
    private final ImageView imageView;
    private final TextView bodyView;
    private final TextView resultView;
    /** Extra values for the card's impression log, such as its position in the chooser. */
    final Map<String, String> logExtras = new HashMap<>();
    ObjectAnimator pulseAnimator;
    boolean animationStopped;
    /** Set once the card's feedback flow has finished; the chooser then passes over it. */
    boolean completed;
    boolean shown;
    AdInfo lastInfo;
    AdAction lastAction;
    private boolean compact;

    public ChoiceCardView(Context context, ChoiceAd ad, AdPlacement eventBus,
            ViewabilityChecker viewabilityChecker, TouchDataRecorder touchRecorder, AdCallback listener) {
        super(context);
        this.ad = ad;
        this.eventBus = eventBus;
        this.viewabilityChecker = viewabilityChecker;
        this.touchRecorder = touchRecorder;
        setOrientation(VERTICAL);
        setPadding(PADDING, PADDING, PADDING, PADDING);
        setBackgroundColor(0xFF2D2D2D);

        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setBackgroundColor(0xFF4A4A4A);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        bodyView = new TextView(context);
        bodyView.setTextColor(Color.WHITE);
        bodyView.setMaxLines(2);
        bodyView.setEllipsize(TextUtils.TruncateAt.END);
        bodyView.setText(ad.body);
        addView(bodyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        detailsView = new AdDetailsView(context, ad.placementId, ad.adType != null ? ad.adType : AdType.NATIVE_UNKNOWN, listener);
        detailsView.titleView.setTextColor(Color.WHITE);
        detailsView.titleView.setText(ad.title);
        detailsView.ratingView.setTextColor(Color.WHITE);
        detailsView.ratingView.setText(ad.rating);
        detailsView.advertiserView.setTextColor(Color.WHITE);
        detailsView.advertiserView.setText(ad.advertiser);
        detailsView.sponsorView.setTextColor(Color.WHITE);
        detailsView.sponsorView.setText(ad.sponsor);
        addView(detailsView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        resultView = new TextView(context);
        resultView.setTextColor(Color.WHITE);
        resultView.setGravity(Gravity.CENTER);
        resultView.setVisibility(GONE);
        addView(resultView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        loadImage(ad.imageUrl);
    }

    /** Compact cards (three or more ads side by side) drop the body text. */
    public void setCompact(boolean compact) {
        this.compact = compact;
        refresh();
    }

    /** Applies the current state to the child views after the chooser changed them. */
    public void refresh() {
        bodyView.setVisibility(compact || completed || TextUtils.isEmpty(ad.body) ? GONE : VISIBLE);
        requestLayout();
        invalidate();
    }

    /** Stops the pulse for good and returns the card to its normal size. */
    public void deactivate() {
        animationStopped = true;
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
            pulseAnimator = null;
        }
        setScaleX(1f);
        setScaleY(1f);
    }

    /** Logs the card's impression, with its position and the chooser's viewability and touches. */
    public void onShown() {
        Map<String, String> data = new HashMap<>(logExtras);
        if (viewabilityChecker != null) {
            viewabilityChecker.fillViewabilityData(data);
        }
        if (touchRecorder != null) {
            data.put("touch", JsonUtil.toJson(touchRecorder.toMap()));
        }
        data.put("is_cyoa", Boolean.TRUE.toString());
        eventBus.logImpression(ad.clientToken, data);
    }

    /** Shows the outcome of the card's feedback flow in place of its content. */
    public void showResult(AdInfo info, AdAction action) {
        imageView.setAlpha(0.3f);
        detailsView.setAlpha(0.3f);
        String text = info != null ? info.title : null;
        if (TextUtils.isEmpty(text) && action != null && action != AdAction.NONE) {
            text = action.key;
        }
        resultView.setText(text);
        resultView.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
        refresh();
    }

    private void loadImage(final String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = download(url);
                if (bitmap != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            imageView.setImageBitmap(bitmap);
                        }
                    });
                }
            }
        }, "ChoiceCardImage").start();
    }

    static Bitmap download(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (pulseAnimator != null) {
            pulseAnimator.cancel();
        }
    }

}
