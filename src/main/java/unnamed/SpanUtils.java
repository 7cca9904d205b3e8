package unnamed;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

/**
 * Small helpers that put text and spacing on views.
 */
public final class SpanUtils {
    private SpanUtils() {
    }

    /** Shows the text in the view. */
    public static void setText(TextView view, CharSequence text) {
        view.setText(text);
    }

    /** Shows text that carries simple HTML markup (bold, line breaks, ...) as styled text. */
    public static void setSpannedText(TextView view, String html) {
        view.setText(html == null ? null : Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY));
    }

    /** The same padding on all four sides. */
    public static void applyPadding(View view, int padding) {
        view.setPadding(padding, padding, padding, padding);
    }

    /** Puts the size of the dimension resource as space above the view's content. */
    public static void applySpacing(View view, int dimenRes) {
        view.setPadding(view.getPaddingLeft(), view.getResources().getDimensionPixelSize(dimenRes),
                view.getPaddingRight(), view.getPaddingBottom());
    }
}
