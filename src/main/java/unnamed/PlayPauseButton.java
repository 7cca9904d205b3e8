package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.widget.Button;

/**
 * A button that draws either a play or a pause icon. Does
 * not actually act as a button, e.g., its state is set
 * externally.
 */
public final class PlayPauseButton extends Button {

    /**
     * When set, the play triangle is drawn; otherwise the pause bars.
     */
    private boolean playing;

    /**
     * Draws the button icon. It is dark gray by default and white
     * when the fullscreen flag is set.
     */
    private final Paint iconPaint;

    /**
     * The path for the play triangle.
     */
    private final Path playTriangle;

    /**
     * The Path for the left bar of the pause icon.
     */
    private final Path pauseLeftBar;

    /**
     * The path for the right bar of the pause icon.
     */
    private final Path pauseRightBar;

    public PlayPauseButton(final Context context) {
        this(context, false);
    }

    public PlayPauseButton(final Context context,
                           final boolean wasInFullscreen) {
        super(context);

        // Starts showing the pause bars; callers call setPlaying(true) to show the triangle.
        playing = false;
        pauseLeftBar = new Path();
        pauseRightBar = new Path();
        playTriangle = new Path();

        iconPaint = new IconPaint(this, wasInFullscreen);

        setClickable(true);
        ViewUtils.applyBackgroundColor(this, 0);
    }

    public final void setPlaying(final boolean playing) {
        this.playing = playing;
        // Refreshes and redraws so a state change shows right away; this must run on the UI
        // thread, since it uses invalidate rather than postInvalidate.
        refreshDrawableState();
        invalidate();
    }

    @Override
    protected final void onDraw(final Canvas canvas) {
        // falls back to a software layer below API 17
        if (canvas.isHardwareAccelerated()
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }

        // Shapes are laid out on a 100-unit grid scaled to the larger canvas side; a 50 px canvas
        // gives a unit of 0.5 px.
        final float unit = Math.max(canvas.getWidth(), canvas.getHeight())
                / 100.0f;

        if (playing) {
            // The paths are reused and rewound on every draw instead of being allocated.
            playTriangle.rewind();
            playTriangle.moveTo(26.5f * unit, 15.5f * unit);
            playTriangle.lineTo(26.5f * unit, 84.5f * unit);
            playTriangle.lineTo(90.0f * unit, 50.0f * unit);
            playTriangle.lineTo(26.5f * unit, 15.5f * unit);
            playTriangle.close();
            canvas.drawPath(playTriangle, iconPaint);
        } else {
            pauseLeftBar.rewind();
            pauseLeftBar.moveTo(29.0f * unit, 21.0f * unit);
            pauseLeftBar.lineTo(29.0f * unit, 79.0f * unit);
            pauseLeftBar.lineTo(45.0f * unit, 79.0f * unit);
            pauseLeftBar.lineTo(45.0f * unit, 21.0f * unit);
            pauseLeftBar.lineTo(29.0f * unit, 21.0f * unit);
            pauseLeftBar.close();

            pauseRightBar.rewind();
            pauseRightBar.moveTo(55.0f * unit, 21.0f * unit);
            pauseRightBar.lineTo(55.0f * unit, 79.0f * unit);
            pauseRightBar.lineTo(71.0f * unit, 79.0f * unit);
            pauseRightBar.lineTo(71.0f * unit, 21.0f * unit);
            pauseRightBar.lineTo(55.0f * unit, 21.0f * unit);
            pauseRightBar.close();

            canvas.drawPath(pauseLeftBar, iconPaint);
            canvas.drawPath(pauseRightBar, iconPaint);
        }

        super.onDraw(canvas);
    }

    final class IconPaint extends Paint {
        final PlayPauseButton owner;

        final boolean wasInFullscreen;

        IconPaint(final PlayPauseButton owner,
                  final boolean wasInFullscreen) {

            super();
            this.owner = owner;
            this.wasInFullscreen = wasInFullscreen;

            // Fill plus a round-capped stroke softens the corners of the icon shapes.
            setStyle(Paint.Style.FILL_AND_STROKE);
            setStrokeCap(Paint.Cap.ROUND);
            setStrokeWidth(3.0f);
            setAntiAlias(true);

            setColor(wasInFullscreen ? 0xFFFFFFFF : 0xFF666666);
        }
    }
}
