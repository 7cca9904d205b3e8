/*
 * Ad view holder that shows a loading spinner tinted gray. Before Lollipop the spinner drawable is
 * tinted through DrawableCompat. From Lollipop on, a SRC_IN color filter is applied directly to
 * the drawable.
 */
package unnamed;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.graphics.drawable.WrappedDrawable;
import android.view.View;
import android.widget.ProgressBar;

public final class LoadingSpinnerHolder extends AdViewHolder2 {

    public LoadingSpinnerHolder(View view) {
        super(view);
        // The layout must contain this id as a ProgressBar, or the cast or the later calls fail.
        ProgressBar spinner = (ProgressBar) view.findViewById(R.id.publift_ad_loading_spinner);
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt < Build.VERSION_CODES.LOLLIPOP) {
            // Before Lollipop the drawable is tinted through a wrapper
            Drawable wrapped = DrawableCompat.wrap(spinner.getIndeterminateDrawable());
            // mutate gives this drawable its own state, so the tint does not spread to other
            // spinners that share the same drawable resource.
            wrapped.mutate();
            DrawableCompat.setTint(wrapped, ColorCompat.getColor(spinner.getContext(), R.color.publift_gray4));
            spinner.setIndeterminateDrawable(wrapped instanceof WrappedDrawable
                    ? ((WrappedDrawable) wrapped).getWrappedDrawable()
                    : wrapped);
        } else {
            Drawable indeterminateDrawable = spinner.getIndeterminateDrawable();
            // Mutated before the color filter is set, for the same reason as in the branch above.
            indeterminateDrawable.mutate();
            indeterminateDrawable.setColorFilter(ColorCompat.getColor(spinner.getContext(), R.color.publift_gray4),
                    PorterDuff.Mode.SRC_IN);
            spinner.setIndeterminateDrawable(indeterminateDrawable);
        }
    }
}
