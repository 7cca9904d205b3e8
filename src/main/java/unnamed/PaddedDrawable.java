package unnamed;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

/**
 * A drawable with empty space around it; its intrinsic size includes the padding.
 */
public class PaddedDrawable extends LayerDrawable {
    public final State state;

    public PaddedDrawable(Drawable drawable, Rect padding) {
        super(new Drawable[] {drawable});
        this.state = new State(padding);
        setLayerInset(0, padding.left, padding.top, padding.right, padding.bottom);
    }

    public static final class State {
        public final Rect padding;

        State(Rect padding) {
            this.padding = padding;
        }
    }
}
