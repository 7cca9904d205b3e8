package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * View holder of a suggestion list.
 */
public abstract class aic extends RecyclerView.ViewHolder {
    public aic(View itemView) {
        super(itemView);
    }
}
