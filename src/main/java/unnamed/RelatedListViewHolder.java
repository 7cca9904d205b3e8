/*
 * Shows a RelatedListItem as a title above a nested vertical RecyclerView. Each bind wraps the
 * item's adapter in a new StartPageAdapter built from that adapter's item factory and data source,
 * and unbind removes it again.
 */
package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public final class RelatedListViewHolder extends BaseItemHolder {
    private TextView titleView;
    private RecyclerView recyclerView4;

    RelatedListViewHolder(View itemView) {
        super(itemView);

        titleView = (TextView) itemView.findViewById(R.id.title);
        recyclerView4 = (RecyclerView) itemView.findViewById(R.id.recyclerview4);

        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext(),
                LinearLayoutManager.VERTICAL, false);
        // Lets the layout manager recycle the nested list's child views when the nested list is
        // detached from the window.
        layoutManager.setRecycleChildrenOnDetach(true);
        recyclerView4.setLayoutManager(layoutManager);
    }

    @Override
    public final void layoutItem(int width, int height, int margin, int padding) {
    }

    @Override
    public final void bind(AdapterItem item) {
        RelatedListItem listItem = (RelatedListItem) item;
        titleView.setText(listItem.title);
        ItemAdapter2 adapter2 = listItem.contentList;
        // A new wrapper is built on every bind, so nothing from a previous item carries over.
        StartPageAdapter pageAdapter = new StartPageAdapter(adapter2, adapter2.getItemFactory(),
                new ItemController(adapter2.dataSource, null));
        recyclerView4.setAdapter(pageAdapter);
    }

    @Override
    public final void onUnbind() {
        super.onUnbind();
        // Removing the adapter lets go of the nested list's views when this holder is recycled.
        recyclerView4.setAdapter(null);
    }
}
