/*
 * Abstract adapter item that exposes a list of TabPosition entries and two hooks for binding a
 * BaseItemHolder.
 */
package unnamed;

import android.view.View;

import java.util.List;

public abstract class HostBase extends AdapterItem {
    BaseItemHolder holder;

    public abstract List<TabPosition> getItems();

    abstract void bind(BaseItemHolder holder);

    abstract void bindView(BaseItemHolder holder, View view);
}
