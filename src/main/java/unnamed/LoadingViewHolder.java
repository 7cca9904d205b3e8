/*
 * Inflates the loading overlay without attaching it and finds its gauge and two texts; the second
 * text is filled from a format string with the app name. reset hides the overlay and sets the
 * gauge to its full value of 950.
 */
package unnamed;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.opera.android.LoadingView;
import com.opera.android.custom_views.GaugeView;

final class LoadingViewHolder {
    public final View root;
    public final GaugeView gauge;
    public final TextView primaryText;
    public final TextView secondaryText;

    public LoadingViewHolder(LoadingView parent) {
        // attachToRoot is false; the presenter adds root itself in attach.
        this.root = LayoutInflater.from(parent.getContext()).inflate(R.layout.loading_view_holder, parent, false);
        this.gauge = (GaugeView) this.root.findViewById(R.id.loading_gauge);
        this.primaryText = (TextView) this.root.findViewById(R.id.loading_primary_text);
        this.secondaryText = (TextView) this.root.findViewById(R.id.loading_secondary_text);
        Resources resources = parent.getResources();
        this.secondaryText.setText(resources.getString(R.string.loading_secondary_text, new Object[]{resources.getString(R.string.app_name)}));
    }

    final void reset() {
        this.root.setVisibility(View.INVISIBLE);
        this.gauge.setValue(950.0f);
    }
}
