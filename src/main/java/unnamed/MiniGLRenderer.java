/*
 * Serves as the GL renderer for a MiniGLView. Each frame it has the current PageView draw through
 * renderer.L, optionally counts frames, and then posts message 3 to the page handler with the
 * page. On surface creation it sets up scrollbars, keeps the current EGL context and posts the GL
 * vendor and renderer strings back to the view's thread.
 */
package unnamed;

import com.opera.android.browser.obml.MiniGLView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL10;

public final class MiniGLRenderer
    implements GlRenderer
{

    public MiniGLRenderer(MiniGLView miniglview)
    {
        eglContext = null;
        glView = miniglview;
    }

    /**
     * setRenderer and draw share this object's lock, so the page cannot be swapped in the middle
     * of a frame.
     */
    public final synchronized void setRenderer(PageView pageview)
    {
        renderer = pageview;
    }

    @Override
    public final synchronized void draw(GL10 gl10)
    {
        if (renderer != null)
        {
            renderer.L();
            if (FpsCounter.enabled)
            {
                // The frame counter is created on the first frame drawn while counting is enabled.
                if (glLogger == null)
                    glLogger = new FpsCounter("MiniRenderer", glView);
                glLogger.recordFrame();
            }
            PageView pageview = renderer;
            // The message carries the page that was just drawn and is delayed by 1 ms.
            PageView.uiHandler.sendMessageDelayed(PageView.uiHandler.obtainMessage(3, pageview), 1L);
        }
    }

    @Override
    public final void setActive(GL10 gl10, int i, int j, boolean flag)
    {
        // Activation is handled as a resize with the same dimensions.
        resize(gl10, i, j);
    }

    @Override
    public final synchronized void resize(GL10 gl10, int i, int j)
    {
        PageView.d(i, j);
    }

    @Override
    public final synchronized void initSurface(GL10 gl10, int i, int j)
    {
        PageView.initScrollbars(glView, i, j);
        // The current context is read here because initSurface runs on the thread whose EGL
        // context is current.
        eglContext = ((EGL10)EGLContext.getEGL()).eglGetCurrentContext();
        // GL_VENDOR and GL_RENDERER
        StringPair stringpair = new StringPair(gl10.glGetString(7936), gl10.glGetString(7937));
        // The strings are handed over through the view's post so they are stored on the UI thread.
        glView.post(new RendererInfoRunnable(this, stringpair));
    }

    private final MiniGLView glView;
    private EGLContext eglContext;
    private PageView renderer;
    private FpsCounter glLogger;
}
