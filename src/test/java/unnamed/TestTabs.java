package unnamed;

import android.view.View;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The tab container of the tests: tabs with no page of their own that remember their browsing mode,
 * the URL opened in them (as their title too) and whether they were closed; they show their pages
 * in the web view; what else they are asked answers nothing, zero or false.
 */
final class TestTabs implements TabContainerCallbacks {
    final List<Tab> closed = new ArrayList<>();

    @Override
    public Tab createTab(final BrowsingMode mode, Tab opener) {
        final String[] url = new String[1];
        return (Tab) Proxy.newProxyInstance(Tab.class.getClassLoader(), new Class<?>[] {Tab.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "openUrl": url[0] = (String) args[0]; return null;
                        case "getUrl": return url[0];
                        case "getTitle": return url[0] != null ? "Page " + url[0] : null;
                        case "getMode":
                        case "getBrowsingMode": return mode;
                        case "isPrivate": return mode == BrowsingMode.Private;
                        case "getPageMode": return PageMode.WebviewDirect;
                        case "close": closed.add((Tab) proxy); return null;
                        case "hashCode": return System.identityHashCode(proxy);
                        case "equals": return proxy == args[0];
                        case "toString": return mode + " tab " + System.identityHashCode(proxy);
                        default: return none(method.getReturnType());
                    }
                });
    }

    @Override
    public void activateTab(Tab tab) {
    }

    @Override
    public void onTabViewChanged(View view, int i) {
    }

    @Override
    public void closeTab(Tab tab) {
    }

    /** What a tab with no page answers: nothing, zero or false. */
    static Object none(Class<?> type) {
        if (type == boolean.class) {
            return false;
        }
        if (type.isPrimitive() && type != void.class) {
            return Array.get(Array.newInstance(type, 1), 0);
        }
        return null;
    }
}
