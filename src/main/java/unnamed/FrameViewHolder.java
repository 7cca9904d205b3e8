/*
 * Unchanged CarouselViewHolder2 subclass that BaseViewHolderFactory uses for TeamCell rows.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public final class FrameViewHolder extends CarouselViewHolder2 {
    public FrameViewHolder(View view, ViewGroup viewGroup) {
        super(view, viewGroup);
    }
}
