package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The layer of controls drawn over an inline video (play and pause, progress, title); subclasses
 * inflate their own layout into it.
 */
public abstract class VideoControlsView extends FrameLayout {
    public VideoControlsView(Context context) {
        super(context);
    }

    public VideoControlsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
