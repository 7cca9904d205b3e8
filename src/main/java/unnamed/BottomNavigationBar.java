package unnamed;

import android.content.Context;
import android.util.AttributeSet;

/** The bottom navigation bar of the phone layout, as the main layout inflates it. */
public final class BottomNavigationBar extends ReloadStopButton {
    public BottomNavigationBar(Context context, AttributeSet attrs) {
        super(context);
        // The parent's constructor takes no attributes, so the layout's id is set here.
        if (attrs != null) {
            setId(attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "id", NO_ID));
        }
    }
}
