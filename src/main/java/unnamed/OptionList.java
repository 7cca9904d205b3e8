package unnamed;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The options of an ad report screen, one under the other.
 */
final class OptionList extends LinearLayout {
    OptionList(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }
}
