/*
 * Shows queued snackbar requests one at a time, and the head of the queue is the request on
 * screen. enqueue adds a request and starts showing it only when nothing else was queued. A
 * timeout, an action click or a close click leads to dismiss, which records the reason on the head
 * request and plays the hide animation. When that animation ends, onAnimationEnd removes the head,
 * shows the next request or hides the view, and then reports the reason to the removed request's
 * callback. A dismiss that arrives during the show animation is held until that animation ends.
 */
package com.opera.android.snackbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.opera.android.R;
import com.opera.android.custom_views.LayoutDirectionLinearLayout;

import java.util.LinkedList;
import java.util.Locale;
import java.util.Queue;

import unnamed.ColorCompat;
import unnamed.DismissFlags;
import unnamed.SnackbarDismissReason;
import unnamed.SnackbarRequest;
import unnamed.ThemeColors;
import unnamed.UiThreads;
import unnamed.ViewAction;
import unnamed.ViewUtils;

public class SnackbarLayout extends LayoutDirectionLinearLayout
		implements View.OnClickListener, Animation.AnimationListener, ViewAction {
	/**
	 * True from showNext until dismiss, so a second dismiss (for example a timeout after a click)
	 * does nothing.
	 */
	public boolean showing;

	/**
	 * The shown request stays at the head until its hide animation ends, so a size of one or more
	 * means a request is on screen or leaving it.
	 */
	public Queue<SnackbarRequest> pending;

	private TextView messageView;
	private TextView actionView;
	private View closeView;

	/**
	 * Non-null only while the show animation runs; onAnimationEnd clears it, and dismiss uses it
	 * to decide whether to start hiding now or later.
	 */
	private Animation inAnimation;
	private Animation outAnimation;

	/**
	 * Request type applied last; it starts at 0, so a first request of type 0 keeps whatever look
	 * the view already has.
	 */
	private int currentStyle;

	/**
	 * Half of Integer.MAX_VALUE is the largest size a MeasureSpec can hold (30 bits), so without
	 * the attribute the width is never capped.
	 */
	private int maxWidth = Integer.MAX_VALUE >> 1;

	private final Runnable autoDismissTask = new SnackbarLayout$1(this);

	public SnackbarLayout(final Context context) {
		super(context);

		pending = new LinkedList<>();
	}

	public SnackbarLayout(final Context context, final AttributeSet attrs) {
		super(context, attrs);

		pending = new LinkedList<>();

		readAttributes(context, attrs);
	}

	public SnackbarLayout(final Context context, final AttributeSet attrs, final int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		pending = new LinkedList<>();

		readAttributes(context, attrs);
	}

	public SnackbarLayout(final Context context, final AttributeSet attrs, final int defStyleAttr,
			final int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);

		pending = new LinkedList<>();

		readAttributes(context, attrs);
	}

	/**
	 * Reads the first styleable dimension as the maximum width; a missing or non-positive value
	 * leaves the default, and a value can only lower the cap.
	 */
	private void readAttributes(Context context, AttributeSet attrs) {
		final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SnackbarLayout);
		final int maxWidth     = array.getDimensionPixelSize(0, -1);
		if (maxWidth > 0) {
			this.maxWidth = Math.min(this.maxWidth, maxWidth);
		}
		array.recycle();
	}

	@Override
	public void onClick(final View view) {
		if (view.getId() == R.id.snackbar_action) {
			// The head of the queue is the request being shown, so its callback runs before the
			// dismiss is recorded.
			pending.peek().callback.onAction();
			dismiss(SnackbarDismissReason.ACTION_CLICKED);
		} else if (view.getId() == R.id.close_layout) {
			dismiss(SnackbarDismissReason.CLOSE_CLICKED);
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		messageView = (TextView) findViewById(R.id.snackbar_text);
		actionView = (TextView) findViewById(R.id.snackbar_action);
		closeView = findViewById(R.id.close_layout);
	}

	/**
	 * Precondition: the queue is not empty. Both enqueue and onAnimationEnd call this with the
	 * head request still in the queue.
	 */
	private void showNext() {
		showing = true;
		final SnackbarRequest request = pending.peek();

		applyStyle(request.type);

		inAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.design_snackbar_in);
		inAnimation.setAnimationListener(this);
		inAnimation.setDuration(getResources().getInteger(R.integer.snackbar_animation_duration));

		messageView.setText(request.message);

		// A non-zero category is read as a string resource id for the action label; zero hides the
		// action.
		if (request.category != 0) {
			actionView.setText(getResources().getString(request.category).toUpperCase(Locale.getDefault()));
			actionView.setVisibility(VISIBLE);
			actionView.setOnClickListener(this);
		} else {
			actionView.setVisibility(GONE);
			actionView.setOnClickListener(null);
		}

		closeView.setVisibility(request.persistent ? VISIBLE : GONE);
		closeView.setOnClickListener(request.persistent ? SnackbarLayout.this : null);

		setVisibility(VISIBLE);

		startAnimation(inAnimation);

		// Clears a timer that may still be pending from an earlier request so it cannot cut this
		// one short; a duration of 0 or less keeps the snackbar up until it is dismissed by a
		// click or by code.
		UiThreads.cancel(autoDismissTask);
		if (request.duration > 0) {
			UiThreads.postDelayed(autoDismissTask, request.duration);
		}
	}

	private void applyStyle(final int style) {
		// Skips restyling when the type is unchanged; apply2 resets currentStyle to force a
		// reapply.
		if (style == currentStyle) {
			return;
		}
		currentStyle = style;
		if (currentStyle == (DismissFlags.MODE_TAP)) {
			// The background depends on whether the width is wrap_content, and a negative bottom
			// margin equal to the drawable's bottom padding (for example 12px gives -12) shifts
			// the view down by that padding.
			final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
			final int color = ColorCompat.getColor(getContext(), R.color.background_light);
			final int backgroundId = layoutParams != null && layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT
					? R.drawable.savings_badge_panel_large
					: R.drawable.savings_badge_panel;
			final Drawable drawable = ColorCompat.getDrawable(getContext(), backgroundId).mutate();
			drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
			setBackground(drawable);
			final Rect padding = new Rect();
			drawable.getPadding(padding);
			ViewUtils.setMargins(this, 0, 0, 0, -padding.bottom);
			messageView.setTextColor(ColorCompat.getColor(getContext(), R.color.black));
			actionView.setBackground(ColorCompat.getDrawable(getContext(), R.drawable.news_category_settings_background));
			actionView.setTextColor(ThemeColors.getHighlightColor());
		} else {
			setBackgroundColor(ColorCompat.getColor(getContext(), R.color.background_material_dark));
			ViewUtils.setMargins(this, 0, 0, 0, 0);
			messageView.setTextColor(ColorCompat.getColor(getContext(), R.color.primary_text_default_material_dark));
			actionView.setBackground(ColorCompat.getDrawable(getContext(), R.drawable.button_background_dark));
			actionView.setTextColor(ThemeColors.getHighlightColorAlt());
		}
	}

	/**
	 * The reason stays on the head request until onAnimationEnd passes it to the callback; a call
	 * while nothing is showing is ignored.
	 */
	public final void dismiss(final int state) {
		if (!showing) {
			return;
		}
		showing = false;

		UiThreads.cancel(autoDismissTask);

		outAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.design_snackbar_out);
		outAnimation.setAnimationListener(this);
		outAnimation.setDuration(getResources().getInteger(R.integer.snackbar_animation_duration));

		pending.peek().state = state;

		// While the show animation is still running, the hide animation is started when it ends.
		if (inAnimation == null) {
			startAnimation(outAnimation);
		}
	}

	@Override
	public final void apply2() {
		if (actionView != null) {
			final int style = currentStyle;
			currentStyle = 0;
			applyStyle(style);
		}
	}

	/**
	 * A size of 1 or less after the offer means the queue was empty, so this request shows at
	 * once. For example, with two requests enqueued back to back, the second waits until the first
	 * is dismissed.
	 */
	public final void enqueue(final SnackbarRequest request) {
		pending.offer(request);

		if (pending.size() <= 1) {
			showNext();
		}
	}

	@Override
	public void onAnimationStart(Animation animation) {
		// Click listeners are removed when hiding starts, so a tap during the fade-out cannot run
		// the action or dismiss again.
		if (animation == outAnimation) {
			actionView.setOnClickListener(null);
			closeView.setOnClickListener(null);
		}
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (animation == outAnimation) {
			outAnimation = null;

			// The head is removed before showNext so that peek returns the next request.
			final SnackbarRequest dismissedRequest = pending.poll();

			if (pending.isEmpty()) {
				clearAnimation();
				setVisibility(GONE);
			} else {
				showNext();
			}

			// The callback runs after the next request has started, so a request enqueued from the
			// callback is queued behind it.
			if (dismissedRequest.callback != null) {
				dismissedRequest.callback.onDismissed(dismissedRequest.state);
			}
		} else if (animation == inAnimation) {
			inAnimation = null;

			// A non-null outAnimation here means dismiss was called while the show animation was
			// running.
			if (outAnimation != null) {
				startAnimation(outAnimation);
			}
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Clamps the offered width but keeps its mode, so a maxWidth of 600 with an EXACTLY 1080
		// spec measures as EXACTLY 600.
		final int width = MeasureSpec.getSize(widthMeasureSpec);
		if (maxWidth < width) {
			final int mode = MeasureSpec.getMode(widthMeasureSpec);
			widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, mode);
		}

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
