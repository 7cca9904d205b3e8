package unnamed;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * The frame of a video player view: the engine's picture, and over it the ad image while one is
 * attached.
 */
public final class VideoFrame extends RelativeLayout {
    public final VideoEngine engine;
    /** The ad image shown over the picture, or null. */
    public AdImageView adImageView;

    public VideoFrame(Context context, VideoEngine engine) {
        super(context);
        this.engine = engine;
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(CENTER_IN_PARENT);
        addView(engine.getView(), params);
    }
}
