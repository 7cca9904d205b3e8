/*
 * Shows an icon and a number in a view that fades in, holds for 400 ms, fades out over 100 ms and
 * is then hidden. A new show() while the view is visible restarts the fade-in from its current
 * alpha, scaling the duration to the distance left.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.opera.android.custom_views.StylingTextView;

/**
 * Shows fading icon and label over the screen.
 */

public final class FadingLabel {

    final View view;
    private final StylingTextView label;

    public FadingLabel(View view) {
        this.view = view;
        // Starting GONE and fully transparent lets the first show() fade in from zero.
        this.view.setVisibility(View.GONE);
        this.view.setAlpha(0f);
        // R.id.adb_fading_label must exist in the view and be a StylingTextView, or the cast
        // fails.
        label = (StylingTextView) view.findViewById(R.id.adb_fading_label);
    }

    public final void show(int iconRes, int number) {
        label.setText(StringUtils.toDecimalString(number));
        Drawable drawable = DrawableLoader.load(view.getContext(), iconRes);
        label.setCompoundDrawables2(drawable, null, true);

        int duration;
        // A hidden view gets the full 100 ms. A visible view at alpha 0.6 gets 40 ms for the
        // remaining fade.
        if (view.getVisibility() != View.VISIBLE) {
            duration = 100;
        } else {
            duration = (int) (100 * (1f - view.getAlpha()));
        }
        view.setVisibility(View.VISIBLE);
        // The fade-out is chained through the end action, so it starts only after the fade-in
        // ends.
        view.animate()
                .alpha(1f)
                .setStartDelay(0)
                .setDuration(duration)
                .withEndAction(new Runnable() {
                    @Override public final void run() {
                        FadingLabel fading = FadingLabel.this;

                        // The 400 ms start delay is how long the label stays fully visible before
                        // fading.
                        fading.view.animate()
                            .alpha(0f)
                            .setStartDelay(400)
                            .setDuration(100)
                            .withEndAction(new Runnable() {
                                @Override public final void run() {
                                    // Hiding at the end returns the view to its initial state, so
                                    // the next show() takes the 100 ms branch.
                                    view.setVisibility(View.GONE);
                                }})
                            .start();
                    }
                })
                .start();
    }
}
