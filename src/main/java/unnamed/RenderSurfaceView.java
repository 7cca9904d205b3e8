/*
 * GLSurfaceView that always renders through its own RenderLoop and shares fields with it, such as
 * sizes, lastFrameTime and the renderers. The texture cache from AppContext is paused, resumed and
 * released along with the view's lifecycle. onSizeChanged records the view size that the loop
 * compares against the surface size.
 */
package unnamed;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

public class RenderSurfaceView extends GLSurfaceView {
    protected GlRenderer defaultRenderer;
    protected GlRenderer overlayRenderer;
    public final Runnable renderAction;
    final TextureCache frameTimer;
    /** The same cache as frameTimer, under the name that the gallery's renderers use. */
    public final TextureCache textureCache;
    public final RenderLoop glRenderer;
    long lastFrameTime;
    /**
     * Volatile because the render thread reads it and hide clears it on the UI thread; while it is
     * true the loop draws nothing.
     */
    public volatile boolean rendering;
    int viewHeight;
    int viewWidth;
    int surfaceHeight;
    int surfaceWidth;

    public RenderSurfaceView(Context context) {
        this(context, null);
    }

    public RenderSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.lastFrameTime = 0;
        this.glRenderer = new RenderLoop(this);
        this.frameTimer = AppContext.getTextureCache();
        this.textureCache = this.frameTimer;
        this.renderAction = new Runnable() {
            @Override
            public final void run() {
                if (RenderSurfaceView.this.rendering) {
                    // Checked again because the flag may have been cleared between posting and
                    // running.
                    RenderSurfaceView.this.hide();
                }
            }
        };
        setId(R.id.browser_url_view);
    }

    public final void setOverlayRenderer(GlRenderer renderer) {
        if (renderer != this.overlayRenderer) {
            // Locking the render loop makes the swap wait for any frame in progress.
            synchronized (this.glRenderer) {
                this.overlayRenderer = renderer;
            }
            requestRender();
        }
    }

    public final void hide() {
        this.rendering = false;
        setVisibility(GONE);
    }

    @Override
    public void onPause() {
        // The cache is paused before GLSurfaceView pauses its render thread, and resumed only
        // after that thread restarts.
        this.frameTimer.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.frameTimer.resume();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        this.viewHeight = h;
    }

    // The given renderer is ignored; this view always draws through its own render loop
    @Override
    public void setRenderer(GLSurfaceView.Renderer renderer) {
        super.setRenderer(this.glRenderer);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        this.frameTimer.release();
        super.surfaceDestroyed(holder);
    }
}
