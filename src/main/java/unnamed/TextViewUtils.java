package unnamed;

import android.support.v4.widget.TextViewCompat;
import android.widget.TextView;

/**
 * Text view helpers.
 */
public final class TextViewUtils {
    private TextViewUtils() {
    }

    /** Gives the view the text appearance of the style resId, on every API level. */
    public static void setTextAppearance(TextView view, int resId) {
        TextViewCompat.setTextAppearance(view, resId);
    }
}
