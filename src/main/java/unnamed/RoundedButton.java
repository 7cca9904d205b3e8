/*
 * A Button that draws its fill in one of two ways: as a rounded rectangle painted in onDraw, or as
 * a flat state-list background that darkens while pressed. Colors come from AdColors, or are white
 * in the alternate style, or are all transparent when no AdColors is given.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.widget.Button;

import java.util.Locale;

public class RoundedButton extends Button {
	public static final int buttonPadding = (int) (16 * ViewUtils.density);
	private static final int cornerRadius = (int) (4f * ViewUtils.density);
	private final boolean rounded;

	private final Paint fillPaint;
	private final RectF bounds;

	public RoundedButton(Context context, boolean rounded, boolean alternateColorButton, AdColors adColors) {
		super(context);
		this.rounded = rounded;
		ViewUtils.setTextStyle(this, false, 16);
		setGravity(Gravity.CENTER);
		setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding);
		int fillColor;
		int fillColor2;
		if (adColors != null) {
			setTextColor(alternateColorButton ? AdColors.WHITE : adColors.buttonTextColor);
			fillColor2 = alternateColorButton ? Color.WHITE : adColors.buttonColor;
			// The pressed color is a darkened copy of the normal fill, and only the flat state
			// list uses it.
			fillColor = ColorUtils.darken(fillColor2);
		} else {
			setBackgroundColor(Color.TRANSPARENT);
			setTextColor(Color.TRANSPARENT);
			fillColor2 = Color.TRANSPARENT;
			fillColor = Color.TRANSPARENT;
		}
		this.fillPaint = new Paint();
		setFillColor(fillColor2);
		this.bounds = new RectF();
		if (!rounded) {
			StateListDrawable stateListDrawable = new StateListDrawable();
			// The pressed state is added first because a StateListDrawable uses the first matching
			// entry, and the empty state set matches every state.
			stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(fillColor));
			stateListDrawable.addState(new int[0], new ColorDrawable(fillColor2));
			ViewUtils.setBackground(this, stateListDrawable);
		}
	}

	/**
	 * fillPaint is drawn only when rounded is true, so on flat buttons this call changes nothing
	 * visible.
	 */
	public final void setFillColor(int color) {
		this.fillPaint.setStyle(Paint.Style.FILL);
		this.fillPaint.setColor(color);
	}

	/**
	 * This overloads rather than overrides, so only calls with a String argument type reach it; US
	 * casing rules keep the upper-cased text the same on every device locale.
	 */
	public final void setText(String str) {
		super.setText(str.toUpperCase(Locale.US));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The rounded fill is painted before super.onDraw so that the text is drawn over it.
		if (rounded) {
			this.bounds.set(0.0f, 0.0f, (float) getWidth(), (float) getHeight());
			canvas.drawRoundRect(this.bounds, (float) cornerRadius, (float) cornerRadius, this.fillPaint);
		}
		super.onDraw(canvas);
	}
}
