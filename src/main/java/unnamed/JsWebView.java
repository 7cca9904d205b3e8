/*
 * Web view base that runs scripts through evaluateJavascript when the platform supports it and
 * falls back to javascript: URLs otherwise. It also filters which objects may be exposed to page
 * script on old API levels, strips three named interfaces on first attachment, and runs a one-shot
 * action on the next touch.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.MotionEvent;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.opera.android.browser.webview.SecureJsInterface;

public class JsWebView extends WebView {

    private boolean attached;

    /**
     * Shared by all instances: the probe result is cached for the process, so later views never
     * probe again.
     */
    private static int jsEvalState = JsEvalState.UNKNOWN;

    ScrollListener scrollListener;

    public JsWebView(Context context) {
        super(context);
    }

    public int getVerticalScrollRange() {
        return computeVerticalScrollRange();
    }

    private boolean canEvaluateJavascript() {
        UiThreads.init();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return false;
        }

        if (jsEvalState == JsEvalState.UNKNOWN) {
            // Probe call; an IllegalStateException marks the feature unsupported.
            try {
                super.evaluateJavascript("", null);
                jsEvalState = JsEvalState.SUPPORTED;
            } catch (IllegalStateException e) {
                jsEvalState = JsEvalState.UNSUPPORTED;
            }
        }

        if (jsEvalState == JsEvalState.SUPPORTED) {
            return true;
        }

        return false;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public final boolean tryEvaluateJavascript(String script) {
        boolean success = canEvaluateJavascript();
        if (success) {
                super.evaluateJavascript(script, null);
        }
        return success;
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    @Override
    public void addJavascriptInterface(Object object, String name) {
	// Below API 17 only SecureJsInterface objects are registered; others are dropped silently,
	// with no error to the caller.
	boolean intermediate = Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 && !(object instanceof SecureJsInterface);

        if (!intermediate) {
            super.addJavascriptInterface(object, name);
        }
    }

    public final void runJavascript(String script) {
        if (!tryEvaluateJavascript(script)) {
            loadUrl("javascript:" + script);
        }
    }

    @Override
    public void evaluateJavascript(String script, ValueCallback<String> callback) {
        super.evaluateJavascript(script, callback);
    }

    private void removeJavascriptInterface() {
	try {
	    // Runs only on API 11 to 16, and any exception from the removal is swallowed.
	    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
		removeJavascriptInterface("searchBoxJavaBridge_");
		removeJavascriptInterface("accessibility");
		removeJavascriptInterface("accessibilityTraversal");
	    }
	} catch (Exception e) {
	}
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The attached flag limits the removal to the first attachment, even if the view is
        // detached and reattached.
        if (!attached) {
            removeJavascriptInterface();
            attached = true;
        }
    }

    public Runnable pendingTouchAction;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Cleared before running so the action fires once; the event still reaches the web view
        // afterward.
        if (pendingTouchAction != null) {
            Runnable r = pendingTouchAction;
            pendingTouchAction = null;
            r.run();
        }

        return super.onTouchEvent(event);
    }
}
