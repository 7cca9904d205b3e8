/*
 * Builds an active browser request for the URL with the given source, mode and tab choice and
 * posts it through EventBus.postOrDefer. When newTab is false it also posts a TabHolder holding
 * null and, if showToast is set, shows a short toast.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

public final class TabOpener {
    public static void launch(Context context, String url, boolean newTab, boolean showToast, OpenSource openSource, DefaultMode mode) {
        BrowserRequest request = BrowserRequestFactory.create(url).setActive(true);
        request.openSource = openSource;
        request.mode = mode;
        request.newTab = newTab;
        EventBus.postOrDefer(request.build());
        if (!newTab) {
            EventBus.post(new TabHolder(null));
            if (showToast) {
                Toast.makeText(context, R.string.tab_has_been_opened, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
