package unnamed;

import android.view.View;

/**
 * The surface that shows a page and forwards gesture, lifecycle and render requests.
 */
public interface RenderHost
{

    /** Runs the callback after the next frame; false when nothing draws frames now. */
    public abstract boolean requestDraw(VoidCallback voidcallback);

    public abstract MapGestureHandler getGestureHandler();

    public abstract View getView();

    public abstract void onPause();

    public abstract void onResume();

    /** The page must be fitted again at the next layout. */
    public abstract void refreshLayout();

    public abstract void requestRender();

    public abstract void setRenderer2(PageView pageview);
}
