/*
 * Banner with a single text line drawn over a rectangle of semi-transparent black. The URL, ad
 * context and placement are kept for TextClickListener, which is installed on attach and removed
 * on detach. Tapping the text therefore does nothing while the banner is detached.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ClickableTextBanner extends AttachableView {
	private final TextView textView;
	private final Paint backgroundPaint;
	private final RectF bounds;

	final String url;
	final AdPlacement adContext;
	final String placement;

	public ClickableTextBanner(final Context context, final String url,
							   final AdPlacement adContext,
							   final String placement, String message) {
		super(context);

		// Read by TextClickListener, which parses it and passes it on to the click action.
		this.url = url;
		this.adContext = adContext;
		this.placement = placement;

		final DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		this.textView = new TextView(this.getContext());
		this.textView.setTextColor(0xFFCCCCCC);
		this.textView.setTextSize(16);

		// 6dp left and right, 4dp top and bottom; the int cast truncates, so density 1.5 gives 9px
		// and 6px.
		this.textView.setPadding(
				(int) (displayMetrics.density * 6f),
				(int) (displayMetrics.density * 4f),
				(int) (displayMetrics.density * 6f),
				(int) (displayMetrics.density * 4f)
		);
		this.backgroundPaint = new Paint();
		this.backgroundPaint.setStyle(Paint.Style.FILL);

		this.backgroundPaint.setColor(Color.BLACK);
		// 178 of 255 is roughly 70% opacity, the same as the ad-choices badge.
		this.backgroundPaint.setAlpha(178);

		this.bounds = new RectF();

		// Colour 0 is fully transparent, so only the rectangle drawn in onDraw shows behind the
		// text.
		ViewUtils.setBackgroundColor(this, 0);

		this.textView.setText(message);
		this.addView(this.textView, new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	@Override
	protected final void onAttach() {
		super.onAttach();
		this.textView.setOnClickListener(new TextClickListener(this));
	}

	@Override
	protected final void onDetach() {
		this.textView.setOnClickListener(null);
		super.onDetach();
	}

	@Override
	protected final void onDraw(final Canvas canvas) {
		// The bounds are refreshed on every draw, so the rectangle follows size changes.
		this.bounds.set(0, 0, this.getWidth(), this.getHeight());
		// Corner radii of 0 make this a plain square-cornered rectangle.
		canvas.drawRoundRect(this.bounds, 0, 0, this.backgroundPaint);

		super.onDraw(canvas);
	}
}
