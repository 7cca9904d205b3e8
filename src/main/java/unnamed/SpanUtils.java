package unnamed;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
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

    /**
     * The text with the first place of the marker shown as the icon (at its own size, aligned as
     * ImageSpan's alignment says); the text as it is when the marker is not in it.
     */
    public static Spannable insertIcon(String text, String marker, Drawable icon, int alignment, int flags) {
        SpannableString result = new SpannableString(text);
        int start = text.indexOf(marker);
        if (start >= 0) {
            icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
            result.setSpan(new ImageSpan(icon, alignment), start, start + marker.length(), flags);
        }
        return result;
    }
}
