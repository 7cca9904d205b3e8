package unnamed;

import android.support.v7.widget.RecyclerView;

/**
 * Scroll listener of a RecyclerView that subclasses extend.
 */
public abstract class BaseScrollListener extends RecyclerView.OnScrollListener {
}
