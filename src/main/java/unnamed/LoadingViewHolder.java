package unnamed;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.opera.android.LoadingView;
import com.opera.android.custom_views.GaugeView;

/**
 * Inflates the loading layout; the secondary text is a formatted string that takes another string
 * resource as its argument.
 */
final class LoadingViewHolder {
    public final View root;
    public final GaugeView gauge;
    public final TextView primaryText;
    public final TextView secondaryText;

    public LoadingViewHolder(LoadingView parent) {
        this.root = LayoutInflater.from(parent.getContext()).inflate(2130968836, parent, false);
        this.gauge = (GaugeView) this.root.findViewById(2131886876);
        this.primaryText = (TextView) this.root.findViewById(2131886877);
        this.secondaryText = (TextView) this.root.findViewById(2131886878);
        Resources resources = parent.getResources();
        this.secondaryText.setText(resources.getString(2131362240, new Object[]{resources.getString(2131361819)}));
    }

    final void reset() {
        // Hides the root with INVISIBLE and leaves the gauge at its full value of 950.
        this.root.setVisibility(4);
        this.gauge.setValue(950.0f);
    }
}
