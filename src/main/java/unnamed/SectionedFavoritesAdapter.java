/*
 * Grid adapter that shows a group's items and inlines the children of attached section folders
 * right after each folder's own slot. sections holds the attached folders sorted by indexInParent,
 * and each one is observed by the shared SectionObserver, which refreshes the adapter on changes.
 * Views handed out by getView are tracked and recycled on every refresh and in removeObserver.
 * getCount and getFavoriteAt must agree on the same flattened layout: base items plus every
 * section's children.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

/**
 * Common {@link android.widget.Adapter} for favorites tabs with sections.
 */
public final class SectionedFavoritesAdapter extends TabGridAdapter {
    private final SectionObserver observer;
    private final List<FavoriteFolder> sections;
    /**
     * Views returned by getView since the last recycle; recycleViews empties it.
     */
    private final Set<View> attachedViews;

    public SectionedFavoritesAdapter(FavoriteFolder folder) {
        super(folder);
        observer = new SectionObserver(this, (byte) 0);
        sections = new LinkedList<>();
        attachedViews = new HashSet<>();
    }

    private void recycleViews() {
        for (View view : attachedViews) {
            recycleView(view);
        }
        attachedViews.clear();
    }

    @Override
    public final Object getItem(int position) {
        return getFavoriteAt(position);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        attachedViews.add(view);
        return view;
    }

    @Override
    public final int getCount() {
        // Each attached section adds all its children to the base count.
        int count = super.getCount();
        Iterator<FavoriteFolder> i = sections.iterator();
        while (i.hasNext()) {
            FavoriteFolder fn = i.next();
            count += fn.getChildCount();
        }
        return count;
    }

    public final FavoriteNode getFavoriteAt(int position) {
        int i = 0;
        // Walks the sorted sections and subtracts the children of each section already passed. For
        // example, a section at index 2 with 3 children maps positions 3 to 5 to children 0 to 2.
        // Position 6 becomes 3 after subtracting, and the base adapter then resolves it.
        while (i < sections.size() && sections.get(i).indexInParent < position) {
            FavoriteFolder item = sections.get(i);
            if (position - item.indexInParent <= item.getChildCount()) {
                return item.getChild(position - item.indexInParent - 1);
            } else {
                position -= item.getChildCount();
                i++;
            }
        }
        return (FavoriteNode) super.getItem(position);
    }

    /**
     * Attaching keeps sections sorted by indexInParent and adds a folder only once. For example,
     * with sections at [2,5], attaching index 4 gives [2,4,5]. The observer is registered and the
     * adapter refreshed only when the list changes.
     */
    public final void setSectionAttached(FavoriteFolder folder, boolean attached) {
        int indexInParent = folder.indexInParent;
        ListIterator<FavoriteFolder> it = sections.listIterator();
        if (attached) {
            FavoriteFolder fn;
            do {
                if (it.hasNext()) {
                    fn = it.next();
                    if (fn.indexInParent <= indexInParent) {
                        // continue jumps to the loop condition; that condition ends the loop
                        // without change when fn is already this folder.
                        continue;
                    }
                    // Steps back so the add lands before the first section with a larger index.
                    it.previous();
                    it.add(folder);
                    folder.addFolderListener(observer);
                    notifyDataSetChanged();
                    return;
                } else {
                    sections.add(folder);
                    folder.addFolderListener(observer);
                    notifyDataSetChanged();
                    return;
                }
            } while (!fn.equals(folder));

        } else {
            while (it.hasNext()) {
                FavoriteFolder fn = it.next();
                // Because the list is sorted, reaching a larger index means the folder is not
                // attached, so nothing happens.
                if (fn.indexInParent > indexInParent) {
                    return;
                }
                if (fn == folder) {
                    it.remove();
                    folder.removeFolderListener(observer);
                    notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    public final void addObserver(FolderListener observer) {
        group.addFolderListener(observer);
    }

    public final void removeObserver(FolderListener observer) {
        recycleViews();
        group.removeFolderListener(observer);
        // The sections list itself is kept; only the shared observer is unregistered from each
        // section.
        for (FavoriteFolder fn : sections) {
            fn.removeFolderListener(this.observer);
        }
    }

    public final boolean hasSection(FavoriteFolder f) {
        for (FavoriteFolder fn : sections) {
            if (fn.equals(f)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void notifyDataSetChanged() {
        recycleViews();
        // Sections with a negative indexInParent are removed and unobserved before the base
        // refresh, so counting and position mapping use only the remaining sections.
        if (!sections.isEmpty()) {
            ListIterator<FavoriteFolder> it = sections.listIterator();
            while (it.hasNext()) {
                FavoriteFolder fn = it.next();
                if (fn.indexInParent < 0) {
                    it.remove();
                    fn.removeFolderListener(observer);
                }
            }
        }
        super.notifyDataSetChanged();
    }
}
