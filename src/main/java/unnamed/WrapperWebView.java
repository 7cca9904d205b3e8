package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * The web view inside a SimpleWebviewWrapper: it reports to the wrapper's chrome client (which
 * handles full screen video) and, when touch-ignorant, leaves touches to the views around it.
 */
public final class WrapperWebView extends WebView {
    private final boolean touchIgnorant;

    public WrapperWebView(Context context, FullscreenChromeClient chromeClient, boolean touchIgnorant) {
        super(context);
        this.touchIgnorant = touchIgnorant;
        setWebChromeClient(chromeClient);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return !touchIgnorant && super.onTouchEvent(event);
    }
}
