/*
 * Builds holders for the loading row: for its one view type it inflates the given layout, tints
 * its PullSpinner with the primary dark theme color, and on bind disables pulling and sets state
 * 2, resetting to state 0 on unbind.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.opera.android.custom_views.PullSpinner;

public final class SpinnerViewFactory implements ViewTypeHolderFactory {
    private final int viewType;
    private final int layoutRes;

    public SpinnerViewFactory(int viewType, int layoutRes) {
        this.viewType = viewType;
        this.layoutRes = layoutRes;
    }

    @Override
    public final BaseItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any other view type yields null rather than a holder.
        if (viewType == this.viewType) {
            // Inflated without attaching, as the RecyclerView attaches the holder view itself.
            final View view = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
            final PullSpinner loadingSpinner = (PullSpinner) view.findViewById(R.id.spinner);
            ThemeColors.tagView(loadingSpinner, new WeakViewAction(loadingSpinner) {
                @Override
                public void applyToView(View view) {
                    ((PullSpinner) view).setColor(ThemeColors.getPrimaryDarkColor());
                }
            });
            return new BaseItemHolder(view) {
                @Override
                protected void onUnbind() {
                    super.onUnbind();
                    ((PullSpinner) itemView.findViewById(R.id.spinner)).setState(0);
                }

                @Override
                protected void bind(AdapterItem item) {
                    // Looked up again on each bind; the layout must hold a PullSpinner with id
                    // spinner or the cast fails.
                    final PullSpinner spinner = (PullSpinner) itemView.findViewById(R.id.spinner);
                    spinner.setColor(ThemeColors.getPrimaryDarkColor());
                    spinner.setPullEnabled(false);
                    spinner.setState(2);
                }
            };
        }
        return null;
    }
}
