/*
 * Draws the counter's FPS text in a full-width strip that is added to the window manager at the
 * top of the screen. maybeShow compares the counter's text with the attached state and posts
 * updateRunnable to the activity's UI thread, which adds or removes the view. The shouldShow and
 * attached flags are volatile so that writes are seen across the threads involved. Once the view
 * is added, a check repeats every 100 ms and removes the strip after a second with no recorded
 * frame. Tapping the strip toggles the counter's showOverlay flag and requests a redraw.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

/**
 * A view which can be overlaid on top of existing UI elements.
 */
final class FpsOverlayView extends View implements View.OnClickListener {
  final FpsCounter monitor;
  WindowManager windowManager;

  private Paint paint = new Paint();
  volatile boolean shouldShow;
  volatile boolean attached;

  int viewHeight;
  private int textBaseline;
  final Runnable updateRunnable = new Runnable() {
    @Override public void run() {
      if (shouldShow) {
        if (!attached) {
          WindowManager.LayoutParams params = new WindowManager.LayoutParams();
          params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
          params.format = PixelFormat.OPAQUE;
          params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
          params.gravity = Gravity.TOP | Gravity.LEFT | Gravity.RIGHT;
          params.x = 0;
          params.y = 0;
          params.width = WindowManager.LayoutParams.MATCH_PARENT;
          params.height = viewHeight;
          windowManager.addView(FpsOverlayView.this, params);
          attached = true;

          // Remove the overlay once no frame has been recorded for a second.
          postDelayed(new Runnable() {
            @Override public void run() {
              // The counter's last frame time is rechecked on each pass. The loop only reschedules
              // while the view is attached, so a removal by updateRunnable also ends it.
              if (System.nanoTime() > monitor.lastFrameNanos + 1000000000L) {
                if (attached) {
                  windowManager.removeView(FpsOverlayView.this);
                  attached = false;
                  monitor.showOverlay = false;
                }
              } else {
                if (attached) {
                  postDelayed(this, 100L);
                }
              }
            }
          }, 100L);
        }
      } else {
        if (attached) {
          windowManager.removeView(FpsOverlayView.this);
          attached = false;
          monitor.showOverlay = false;
        }
      }
    }
  };

  public FpsOverlayView(FpsCounter monitor, Context context) {
    super(context);
    this.monitor = monitor;
    this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    setOnClickListener(this);

    paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
        context.getResources().getDisplayMetrics()));
    Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();

    // Line height is leading minus ascent plus descent (ascent is negative), and 20% of it becomes
    // padding above and below. For example, a 40 px line gives 8 px padding and a 56 px view.
    int height = fontMetrics.leading - fontMetrics.ascent + fontMetrics.descent;
    int padding = (int) (height * 0.2f);

    this.viewHeight = height + (padding << 1);
    // The baseline lies one padding plus leading plus ascent height below the top.
    this.textBaseline = fontMetrics.leading - fontMetrics.ascent + padding;
  }

  @Override public final void onClick(View v) {
    monitor.showOverlay = !monitor.showOverlay;
    invalidate();
    monitor.invalidator.requestRedraw();
  }

  @Override protected final void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    // The background is yellow while showOverlay is on and white otherwise.
    paint.setColor(monitor.showOverlay ? 0xffffff00 : 0xffffffff);
    canvas.drawRect(0, 0, getWidth(), getHeight(), paint);

    if (!TextUtils.isEmpty(monitor.fpsText)) {
      paint.setColor(0xff000000);
      canvas.drawText(monitor.fpsText, 0, textBaseline, paint);
    }
  }

  /**
   * Attaches the overlay when there is text to show and detaches it otherwise.
   */
  public void maybeShow() {
    // An update is posted only when the attached state should change, not on every frame.
    // shouldShow is set first so that the runnable acts on the new target.
    if (TextUtils.isEmpty(monitor.fpsText)) {
      if (attached) {
        shouldShow = false;
        ((Activity) getContext()).runOnUiThread(updateRunnable);
      }
    } else {
      if (!attached) {
        shouldShow = true;
        ((Activity) getContext()).runOnUiThread(updateRunnable);
      }
    }
  }
}
