/*
 * Draws a bar chart of data use with one bar per entry, each split into a saved part in the
 * primary color and the rest in a subtle color, the saved part growing with the entry's grow
 * animation. The constructor turns the title, subtitle and two scale labels into single-line
 * StaticLayouts that share one bold TextPaint. onDraw reserves the label width on both sides, lays
 * out equal columns and reverses their order in right-to-left layouts. Entries whose animators are
 * active invalidate their view, so frames keep coming until those animations end.
 */
package com.opera.android.datasavings;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.List;

import com.opera.android.R;

import unnamed.ThemeColors;
import unnamed.HistoryBarAnimator;
import unnamed.SoftEaseInterpolator;
import unnamed.ViewDirectionUtils;
import unnamed.MathUtils;
import unnamed.ColorCompat;

public class DataHistoryView extends View {

    private static final Interpolator interpolator = new SoftEaseInterpolator();

    private final Paint paint = new Paint();

    /**
     * Drawn in list order, left to right unless the layout is right-to-left; an empty list draws
     * nothing.
     */
    public final List<HistoryBarAnimator> entries = new ArrayList<>();

    private final StaticLayout titleLayout;

    private final StaticLayout subtitleLayout;

    private final int defaultColor;

    private final int primaryColor;

    private final int secondaryColor;

    private final int labelPadding;

    private final int labelColor;

    private final StaticLayout midLabelLayout;

    private final StaticLayout maxLabelLayout;


    public DataHistoryView(Context context) {
        this(context, null, 0);
    }

    public DataHistoryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DataHistoryView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        defaultColor = ThemeColors.getSubtleColor();
        primaryColor = ColorCompat.getColor(getContext(), R.color.default_text_color);
        secondaryColor = ColorCompat.getColor(getContext(), R.color.default_text_color_light);
        labelColor = primaryColor;

        // One TextPaint serves all four layouts, so drawLabel sets its color before each draw.
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextSize(getResources().getDimensionPixelSize(R.dimen.generic_l_text_size));

        labelPadding = getResources().getDimensionPixelSize(R.dimen.generic_xxs_padding);

        titleLayout = createLayout(getResources().getString(R.string.savings_stats_title), paint);
        subtitleLayout = createLayout(getResources().getString(R.string.savings_stats_subtitle),
                                      paint);
        // One string resource, formatted with 50 and 100, gives the mid and top scale labels.
        midLabelLayout = createLayout(getResources().getString(R.string.savings_stats_midlabel, 50),
                                      paint);
        maxLabelLayout = createLayout(getResources().getString(R.string.savings_stats_midlabel, 100),
                                      paint);
    }

    private static StaticLayout createLayout(String string, TextPaint paint) {
        // The width is the rounded-up desired width, so the text fits on one line.
        return new StaticLayout(
                string,
                paint,
                (int) Math.ceil(Layout.getDesiredWidth(string, paint)),
                Layout.Alignment.ALIGN_NORMAL,
                1.0f,
                0,
                true
        );
    }

    public static Interpolator getInterpolator() {
        return interpolator;
    }

    private static void drawLabel(
            Canvas canvas, StaticLayout label, int color, float x, float y
    ) {
        canvas.save();
        {
            canvas.translate(x, y);

            // The paint is shared by all labels, so its color must be set right before this draw.
            label.getPaint().setColor(color);
            label.draw(canvas);
        }
        canvas.restore();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int length = entries.size();
        if (length == 0) return;

        // The label width plus padding is reserved on both sides: a 1000 px view with a 90 px
        // label and 10 px padding leaves 800 px, so 7 entries give columns of about 114 px and a
        // 22 px gap on each side of every bar.
        int rightInset = maxLabelLayout.getWidth() + labelPadding;
        int top = maxLabelLayout.getHeight();
        int chartWidth = getWidth() - rightInset * 2;
        int chartHeight = getHeight() - top;
        float unitWidth = chartWidth / (float) length;
        // Bars end above a strip one title height tall, where the title and subtitle are drawn.
        int bottom = chartHeight - titleLayout.getHeight();
        int barPadding = (int) (unitWidth * 0.2f);

        canvas.save();
        {
            canvas.translate(0, top);

            boolean rtl = ViewDirectionUtils.isRtlView(this);

            for (int i = 0; i < length; i++) {
                int unitLeft = (int) (unitWidth * i);
                int index = rtl ? length - i - 1 : i;
                HistoryBarAnimator entry = entries.get(index);
                int left = rightInset + unitLeft + barPadding;
                int width = (int) unitWidth - 2 * barPadding;
                float middle;
                // The primary part is the saved share of the bar: 250 of 1000 bytes kept with a
                // full grow fraction and a 200 px bottom gives 150 px, so the split sits at y 50.
                // With no uncompressed bytes the whole bar is subtle.
                if (entry.uncompressedBytes > 0) {
                    middle = entry.growAnimator.getAnimatedFraction() * bottom *
                             (1 - entry.compressedBytes / (float) entry.uncompressedBytes);
                } else {
                    middle = 0;
                }
                middle = bottom - middle;

                entry.view.paint.setColor(entry.fadeColor(entry.view.defaultColor));
                canvas.drawRect(left, 0, left + width, middle, entry.view.paint);

                entry.view.paint.setColor(entry.fadeColor(entry.view.primaryColor));
                canvas.drawRect(left, middle, left + width, bottom, entry.view.paint);

                // Invalidating while either animator is active schedules another draw, which
                // drives the grow and fade animations frame by frame.
                if (entry.growAnimator.isStarted() || entry.growAnimator.isRunning() ||
                    entry.fadeAnimator.isStarted() || entry.fadeAnimator.isRunning()
                ) {
                    entry.view.invalidate();
                }
            }

            // Centers the subtitle under the last entry's column, the rightmost in left-to-right
            // and the leftmost in right-to-left, then keeps it inside the view.
            int subtitleX = Math.round((rtl ? 0 : length - 1) * unitWidth + unitWidth / 2 -
                                       subtitleLayout.getWidth() / 2) + rightInset;
            subtitleX = MathUtils.clamp(subtitleX, 0, getWidth() - subtitleLayout.getWidth());
            int titleX = rightInset + (chartWidth - titleLayout.getWidth()) / 2;

            drawLabel(canvas, subtitleLayout, labelColor, subtitleX, bottom);
            drawLabel(canvas, titleLayout, secondaryColor, titleX, bottom);

            int chartBarRight = getWidth() - rightInset - barPadding;

            // In right-to-left layouts the scale labels end just left of the first bar; otherwise
            // they start just right of the last bar.
            int maxX = rightInset + barPadding - labelPadding;
            int minX = chartBarRight + labelPadding;
            drawLabel(canvas,
                      maxLabelLayout,
                      labelColor,
                      rtl ? maxX - maxLabelLayout.getWidth() : minX,
                      -maxLabelLayout.getHeight() / 2
            );
            drawLabel(canvas,
                      midLabelLayout,
                      labelColor,
                      rtl ? maxX - midLabelLayout.getWidth() : minX,
                      (bottom - midLabelLayout.getHeight()) / 2
            );
        }
        canvas.restore();
    }
}
