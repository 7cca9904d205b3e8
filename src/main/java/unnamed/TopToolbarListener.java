package unnamed;

import com.opera.android.bar.TopToolbarContainer;

/**
 * Contract for a top toolbar: offset, container, callback, visibility with an optional duration
 * and delay, height, animated offset and scroll range.
 */
public interface TopToolbarListener {

    void setOffset(final int offset);

    void setContainer(TopToolbarContainer container);

    void setCallback(ToolbarCallback callback);

    void setVisible(boolean state);

    void setVisibleWithDuration(boolean state, int duration);

    void setVisibleWithDurationAndDelay(boolean state, int duration, int delay);

    void setHeight(int height);

    void setOffsetAnimated(int offset);

    void setScrollRange(int range);

}
