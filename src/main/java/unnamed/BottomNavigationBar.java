package unnamed;

import android.content.Context;
import android.util.AttributeSet;

/** The bottom navigation bar of the phone layout, as the main layout inflates it. */
public final class BottomNavigationBar extends ReloadStopButton {
    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context);
    }
}
