/*
 * Holds item insets, large at the sides and small at top and bottom, and hands them to each host
 * as it registers.
 */
package unnamed;

import android.graphics.Rect;

import com.opera.android.startpage.layout.feed_specific.StartPageRecyclerView;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class InsetsProvider implements LayoutCallbackRegistry
{
    /**
     * Weak keys let a host be garbage collected even if it never unregisters.
     */
    public final Set<ItemLayoutHost> listeners = Collections.newSetFromMap(new WeakHashMap());
    public Rect insets = new Rect(StartPageRecyclerView.getLargeSpacing(), StartPageRecyclerView.getSmallSpacing(),
            StartPageRecyclerView.getLargeSpacing(), StartPageRecyclerView.getSmallSpacing());

    @Override
    public final void register(ItemLayoutHost host)
    {
        listeners.add(host);
        host.layoutItem(insets.left, insets.top, insets.right, insets.bottom);
    }

    @Override
    public final void unregister(ItemLayoutHost host)
    {
        listeners.remove(host);
    }
}
