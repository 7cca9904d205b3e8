package om;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native methods of PageView, the compressed (OBML) page renderer of native
 * library "om": there is no renderer on this machine, so the static settings it takes when the app
 * starts and the frame and message calls do nothing; the other native calls of the page keep
 * Robolectric's default (they do nothing and answer 0, false or null). (Named by class name, so
 * that it compiles while PageView waits for the classes it uses.)
 */
@Implements(className = "unnamed.PageView")
public class ShadowPageView {
    /** Text highlight colour of the pages. */
    @Implementation
    protected static void j(int highlightColor) {
    }

    /** Scrollbar size of the pages. */
    @Implementation
    protected static void i(int width, int height) {
    }

    /** Size of the GL surface (and of the area the pages are laid out for). */
    @Implementation
    protected static void d(int width, int height) {
    }

    /** Size of the scrollbar images. */
    @Implementation
    protected static void j(int width, int height) {
    }

    /** The scrollbar images themselves. */
    @Implementation
    protected static void a(int[] thumbPixels, int[] trackPixels, int width, int height) {
    }

    /** Scrolling locked or unlocked. */
    @Implementation
    protected static void h(boolean scrollingLocked) {
    }

    /** Native work asked for with message 0. */
    @Implementation
    protected static void M() {
    }

    /** Stops the press feedback and running page animations. */
    @Implementation
    protected static void T() {
    }

    /** The GL view pauses. */
    @Implementation
    protected static void aa() {
    }

    /** Ends the running page animation. */
    @Implementation
    protected static void ag() {
    }
}
