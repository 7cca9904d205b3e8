/*
 * Banner whose content is a single text view inside its container view group.
 */
package unnamed;

import android.view.ViewGroup;
import android.widget.TextView;

final class TextBanner extends BannerBase {
    public final TextView textView;

    TextBanner(ViewGroup view, TextView textView) {
        super(view);
        this.textView = textView;
    }
}
