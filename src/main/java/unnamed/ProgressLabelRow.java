/*
 * Lays out a circular progress view beside a text label in one vertically centered horizontal row,
 * both drawn in white by default. setProgress, setLabelStyle and setLabel update the two children
 * after construction.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.internal.view.component.CircularProgressView;

public final class ProgressLabelRow extends LinearLayout {
	private static final int progressPadding = (int) (16.0f * ViewUtils.density);
	private static final int labelHeight = (int) (14.0f * ViewUtils.density);
	/**
	 * White at alpha 77 of 255, about 30 percent opacity.
	 */
	private static final int progressTrack = ColorUtils.withAlpha(Color.WHITE, 77);

	private final CircularProgressView progressView;
	private final TextView labelView;

	public ProgressLabelRow(Context context) {
		super(context);
		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		this.progressView = new CircularProgressView(context);
		this.progressView.setPadding(progressPadding, progressPadding, progressPadding, progressPadding);
		this.progressView.setProgress(0.0f);
		this.progressView.a(progressTrack, Color.WHITE);
		this.labelView = new TextView(context);
		// The 14 dp pixel value is passed as the text size argument, 28 at density 2.0.
		setLabelStyle(Color.WHITE, labelHeight);
		addView(this.progressView);
		addView(this.labelView);
	}

	public final void setProgress(int progress) {
		this.progressView.a(progress);
	}

	public final void setLabelStyle(int color, int textSize) {
		ViewUtils.setTextStyle(this.labelView, false, textSize);
		this.labelView.setTextColor(color);
	}

	public final void setLabel(String str) {
		this.labelView.setText(str);
	}
}
