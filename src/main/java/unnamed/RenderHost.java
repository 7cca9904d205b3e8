package unnamed;

import android.view.View;

/**
 * The surface that shows a page and forwards gesture, lifecycle and render requests.
 */
public interface RenderHost
{

    public abstract boolean dispatchGesture(VoidCallback voidcallback);

    public abstract MapGestureHandler getRenderer();

    public abstract View getView();

    public abstract void onPause();

    public abstract void onResume();

    public abstract void release();

    public abstract void requestRender();

    public abstract void setRenderer2(PageView pageview);
}
