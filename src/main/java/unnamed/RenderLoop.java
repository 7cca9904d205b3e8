/*
 * Drives frames on the GLSurfaceView render thread for a RenderSurfaceView, reading and writing
 * the view's size, timing and renderer fields directly. Each frame is first throttled. Then, under
 * this loop's lock, which setOverlayRenderer and the surface callbacks also take, it either skips
 * drawing while the view's rendering flag is set, or it syncs the surface size, switches to the
 * overlay or default renderer and draws. Queued GlTasks run after each drawn frame.
 */
package unnamed;

import android.opengl.GLSurfaceView;

import java.util.Vector;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

public final class RenderLoop implements GLSurfaceView.Renderer {
    private GlRenderer currentRenderer;
    private final int[] heightOut;
    /**
     * Vector is synchronized, so other threads may add tasks while the render thread drains it.
     */
    public final Vector<GlTask> pendingTasks;
    private final int[] widthOut;
    final RenderSurfaceView view;

    RenderLoop(RenderSurfaceView renderSurfaceView) {
        this.pendingTasks = new Vector();
        this.widthOut = new int[1];
        this.heightOut = new int[1];
        this.view = renderSurfaceView;
    }

    @Override
    public final void onDrawFrame(GL10 gl) {
        // Throttle to roughly 60 frames per second
        if (this.view.lastFrameTime != 0) {
            while (true) {
                long now = System.nanoTime();
                if (now >= this.view.lastFrameTime + 16666666) {
                    break;
                }
                try {
                    // Splits the wait into milliseconds and leftover nanoseconds; for example,
                    // 5,500,000 ns remaining sleeps 5 ms plus 500,000 ns. The clock is checked
                    // again after each sleep or interrupt.
                    long remaining = this.view.lastFrameTime + 16666666 - now;
                    long millis = remaining / 1000000;
                    Thread.sleep(millis, (int) (remaining - millis * 1000000));
                } catch (InterruptedException e) {
                }
            }
        }
        // Stamped after the wait, so the next frame's budget counts from the start of this frame.
        this.view.lastFrameTime = System.nanoTime();
        synchronized (this) {
            this.view.frameTimer.beginFrame();
            // While rendering is set nothing is drawn; renderAction is posted to the UI thread,
            // where it hides the view.
            if (this.view.rendering) {
                this.view.frameTimer.endFrame();
                this.view.post(this.view.renderAction);
            } else {
                // Only a height mismatch against the view triggers the EGL size query.
                if (this.view.surfaceHeight != this.view.viewHeight) {
                    EGL10 egl = (EGL10) EGLContext.getEGL();
                    EGLDisplay display = egl.eglGetCurrentDisplay();
                    EGLSurface surface = egl.eglGetCurrentSurface(12378);
                    // Without a current display or surface, the view's own size is used instead.
                    if (display == null || surface == null) {
                        this.heightOut[0] = this.view.viewHeight;
                        this.widthOut[0] = this.view.viewWidth;
                    } else {
                        egl.eglQuerySurface(display, surface, 12374, this.heightOut);
                        egl.eglQuerySurface(display, surface, 12375, this.widthOut);
                    }
                    if (this.view.surfaceHeight != this.heightOut[0]) {
                        this.view.surfaceHeight = this.heightOut[0];
                        this.view.surfaceWidth = this.widthOut[0];
                        onSurfaceChanged(gl, this.view.surfaceWidth, this.view.surfaceHeight);
                    }
                }
                // An overlay, when set, takes precedence over the default renderer.
                GlRenderer renderer = this.view.overlayRenderer != null ? this.view.overlayRenderer : this.view.defaultRenderer;
                // On a switch the old renderer is deactivated before the new one is activated,
                // both with the current surface size.
                if (this.currentRenderer != renderer) {
                    if (this.currentRenderer != null) {
                        this.currentRenderer.setActive(gl, this.view.surfaceWidth, this.view.surfaceHeight, false);
                    }
                    this.currentRenderer = renderer;
                    this.currentRenderer.setActive(gl, this.view.surfaceWidth, this.view.surfaceHeight, true);
                }
                renderer.draw(gl);
                this.view.frameTimer.endFrame();
                // Tasks run only after the frame is drawn, and a task queued by another task runs
                // in the same drain.
                while (!this.pendingTasks.isEmpty()) {
                    this.pendingTasks.remove(0).execute();
                }
            }
        }
    }

    @Override
    public final synchronized void onSurfaceChanged(GL10 gl, int w, int h) {
        // Zeroing lastFrameTime lets the next frame skip the throttle wait.
        this.view.lastFrameTime = 0;
        this.view.surfaceWidth = w;
        this.view.surfaceHeight = h;
        // defaultRenderer must be set by now, since it is used without a null check.
        this.view.defaultRenderer.resize(gl, w, h);
        if (this.view.overlayRenderer != null) {
            this.view.overlayRenderer.resize(gl, w, h);
        }
    }

    @Override
    public final synchronized void onSurfaceCreated(GL10 gl, EGLConfig config) {
        this.view.lastFrameTime = 0;
        this.view.frameTimer.init(gl);
        this.view.defaultRenderer.initSurface(gl, this.view.surfaceWidth, this.view.surfaceHeight);
        if (this.view.overlayRenderer != null) {
            this.view.overlayRenderer.initSurface(gl, this.view.surfaceWidth, this.view.surfaceHeight);
        }
    }
}
