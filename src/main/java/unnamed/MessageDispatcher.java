/*
 * Routes each Handler message to a PageView action by its what code, reading the view from
 * msg.obj.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

/**
 * Dispatches PageView messages by their what code.
 */
    final class MessageDispatcher implements Handler.Callback {
        public final boolean handleMessage(Message msg) {
            // msg.obj is cast before the switch, so every message must carry a PageView or null;
            // code 0 ignores it.
            PageView v = (PageView) msg.obj;
            switch (msg.what) {
                case 0: PageView.nativeRelease(); return true;
                case 1: v.scheduleRender(); return true;
                case 2: PageView.runScrollCheck(v); return true;
                case 3: PageView.afterFrameDrawn(v); return true;
                case 4: PageView.reloadFromSavedFile(v); return true;
                case 5: PageView.onProgressTick(v); return true;
                // Returning false lets the Handler pass unknown codes to its own handleMessage.
                default: return false;
            }
        }
    }
