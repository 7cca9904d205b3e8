/*
 * Shows a bold black label centered on a white rounded rectangle that the view paints itself in
 * onDraw.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class RoundedLabelView2 extends RelativeLayout {

  private final Paint backgroundPaint;
  private final RectF bounds;

  public RoundedLabelView2(final Context context, final String label) {
    super(context);
    final float density = context.getResources().getDisplayMetrics().density;
    final TextView labelView = new TextView(context);
    labelView.setTextColor(Color.BLACK);
    labelView.setTextSize(16.0f);
    labelView.setText(label);
    labelView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    setGravity(Gravity.CENTER);
    // 6 dp of padding on every side; at density 2.0 that is 12 px.
    final int padding = (int) (6.0f * density);
    labelView.setPadding(padding, padding, padding, padding);
    addView(labelView);
    backgroundPaint = new Paint();
    backgroundPaint.setStyle(Paint.Style.FILL);
    backgroundPaint.setColor(Color.WHITE);
    bounds = new RectF();
    ViewUtils.applyBackgroundColor((View) this, 0);
  }

  @Override
  protected void onDraw(final Canvas canvas) {
    final float density = getContext().getResources().getDisplayMetrics().density;
    // The rectangle is resized to the current size on every draw, so it follows layout changes
    // without extra state.
    bounds.set(0, 0, (float) getWidth(), (float) getHeight());
    // Painting before super.onDraw puts the white shape beneath anything the parent draws; the 10
    // dp corner radius is 20 px at density 2.0.
    canvas.drawRoundRect(bounds, 10.0f * density, 10.0f * density, backgroundPaint);
    super.onDraw(canvas);
  }
}
