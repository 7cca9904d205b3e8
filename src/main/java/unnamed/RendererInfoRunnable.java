/*
 * Stores the GL vendor and renderer pair as the label of the session-timer holder. It runs the
 * holder's pending callback once, then clears it so a later run does not repeat it.
 */
package unnamed;

final class RendererInfoRunnable
    implements Runnable
{

    RendererInfoRunnable(MiniGLRenderer miniglrenderer, StringPair stringpair)
    {
        renderer = miniglrenderer;
        info = stringpair;
    }

    @Override
    public final void run()
    {
        ActionHolder actionholder = AppContext.getSessionTimer();
        actionholder.label = info;
        if (actionholder.callback != null)
        {
            actionholder.callback.invoke();
            actionholder.callback = null;
        }
    }

    final StringPair info;
    final MiniGLRenderer renderer;
}
