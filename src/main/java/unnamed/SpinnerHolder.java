/*
 * Binds the show-more row. The title is set to the show_more string. A click turns the spinner on
 * and registers, with the item's registrar, a callback that turns it off again. The label, the
 * show runnable and the hide callback are built once per holder and reused on every bind, and
 * unbinding removes the click listener.
 */
package unnamed;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import com.opera.android.custom_views.SpinnerContainer;

public final class SpinnerHolder extends BaseItemHolder {

    final SpinnerContainer spinner;
    private final TextView titleView;
    private final Runnable showRunnable;
    private final ValueConsumer<Boolean> hideCallback;
    private final String label;

    public SpinnerHolder(View v) {
        super(v);
        this.titleView = (TextView) v.findViewById(R.id.title);
        this.spinner = (SpinnerContainer) v.findViewById(R.id.spinner);
        this.showRunnable = new Runnable() {
            @Override
            public final void run() {
                spinner.setActive(true);
            }
        };
        this.hideCallback = new ValueConsumer<Boolean>() {
            @Override
            public final void accept(Boolean value) {
                // The Boolean value is ignored; any call stops the spinner.
                spinner.setActive(false);
            }
        };
        Resources res = v.getResources();
        this.label = res.getString(R.string.show_more);
    }

    @Override
    protected final void onUnbind() {
        super.onUnbind();
        // Clearing the listener keeps a recycled holder from acting for the item it was last bound
        // to.
        this.spinner.setOnClickListener(null);
    }

    @Override
    public final void bind(final AdapterItem holder) {
        final SpinnerItem spinnerItem = (SpinnerItem) holder;
        this.spinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                showRunnable.run();
                spinnerItem.registrar.register(hideCallback);
            }
        });
        SpanUtils.setText(this.titleView, this.label);
    }

}
