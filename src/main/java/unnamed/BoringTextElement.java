/*
 * Lays out single-line text that BoringLayout has already accepted, reusing the metrics from that
 * check so the text is not measured again. measure clamps the width to the text's natural width.
 * createLayout then builds an ellipsizing BoringLayout wrapped in a TextLayoutElement for drawing.
 */
package unnamed;

import android.content.Context;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.TextUtils;
import android.view.ViewGroup.LayoutParams;

final class BoringTextElement extends TextLayoutBase {

    private final BoringLayout.Metrics metrics;

    BoringTextElement(Context context, String text, TextStyle style, BoringLayout.Metrics metrics,
            boolean async) {
        super(context, text, style, async);
        this.metrics = metrics;
    }

    @Override
    protected void measure(int widthSize, int heightSize) {
        // MATCH_PARENT means no limit, so the element takes the text's natural width. Otherwise it
        // takes the smaller of the two; for example, an offered 300 with text 120 wide gives 120.
        if (widthSize != LayoutParams.MATCH_PARENT) {
            widthSize = Math.min(metrics.width, widthSize);
        } else {
            widthSize = metrics.width;
        }
        super.measure(widthSize, height);
    }

    @Override
    protected TextRenderer createLayout(int width) {
        // The text is ellipsized at its end to fit width, reusing the metrics from the boring
        // check and including font padding.
        Layout layout = BoringLayout.make(text, getPaint(), width, Layout.Alignment.ALIGN_NORMAL,
                1, style.maxLines, metrics, true, TextUtils.TruncateAt.END, width);
        return new TextLayoutElement(layout, style);
    }
}
