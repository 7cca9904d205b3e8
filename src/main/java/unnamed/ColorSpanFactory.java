package unnamed;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

/**
 * A link in the first run's terms text, drawn in the link colour: clicking the terms link asks
 * the first-run activity to show the licence agreement (FirstSearchReadyEvent), the privacy link
 * the privacy statement (SecondSearchReadyEvent).
 */
public final class ColorSpanFactory extends ClickableSpan {
    private final int linkTextColor;
    private final int highlightColor;
    private final Object event;

    private ColorSpanFactory(int linkTextColor, int highlightColor, Object event) {
        this.linkTextColor = linkTextColor;
        this.highlightColor = highlightColor;
        this.event = event;
    }

    public static ColorSpanFactory forTerms(int linkTextColor, int highlightColor) {
        return new ColorSpanFactory(linkTextColor, highlightColor, new FirstSearchReadyEvent());
    }

    public static ColorSpanFactory forPrivacy(int linkTextColor, int highlightColor) {
        return new ColorSpanFactory(linkTextColor, highlightColor, new SecondSearchReadyEvent());
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setColor(linkTextColor);
        paint.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        if (widget instanceof TextView) {
            ((TextView) widget).setHighlightColor(highlightColor);
        }
        EventBus.post(event);
    }
}
