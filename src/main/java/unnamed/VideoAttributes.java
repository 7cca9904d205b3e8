/*
 * Reads VideoView's XML attributes at construction: index 1 sets scaleMode through
 * ResizeMode.fromAttribute, and index 0 sets measureBasedOnAspectRatio.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.opera.android.R;
import com.opera.android.news.social.widget.VideoView;

public final class VideoAttributes {

    final VideoView view;
    public int scaleMode;
    /**
     * Boxed, so it stays null when the attribute is absent; in that case scaleMode stays 0.
     */
    public Boolean measureBasedOnAspectRatio;
    public boolean autoPlay;

    public VideoAttributes(VideoView view, Context context, AttributeSet attrs) {
        this.view = view;
        autoPlay = false;
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.VideoView);
            if (array != null) {
                if (array.hasValue(1)) {
                    scaleMode = ResizeMode.fromAttribute(array.getInt(1, -1));
                }

                if (array.hasValue(0)) {
                    measureBasedOnAspectRatio = array.getBoolean(0, false);
                }
                // The TypedArray is recycled after reading and must not be used afterwards.
                array.recycle();
            }
        }
    }
}
