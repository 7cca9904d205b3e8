/*
 * Builds and serves the rows of the history list. rebuildSections walks the history manager's
 * entries and splits them into day sections, each headed by a HeaderRow. rebuildRows flattens
 * those sections, merges rows that share a host key into a HistoryBatch, and inserts the children
 * of expanded batches after their batch. getView binds headers, entries and batches into two
 * layouts and caches holders that are redone when the time format generation changes. A bus event
 * refreshes the time format and rebuilds, and computeDiff and applyDiff keep an undo stack of row
 * diffs.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.opera.android.history.HistoryAdapterView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public final class HistoryAdapter extends BaseAdapter
    implements DiffableAdapter<HistoryItem>
{

    /**
     * Flattened list that the list view shows: headers, entries and batches, with the children of
     * an expanded batch right after it.
     */
    public final List<HistoryItem> rows = new ArrayList<HistoryItem>();
    /**
     * One list per day, each starting with its HeaderRow; the lists are reused across rebuilds.
     */
    private final List<List<HistoryItem>> sections;
    /**
     * Ids of batches to open when rebuildRows recreates them, matched against HistoryBatch.getId.
     */
    public final ArrayList<Integer> expandedIds;
    private DateFormat timeFormat;
    final AdapterEventHandler observer;
    final EntryCache cache;
    private final DateFormat dateFormat;
    /**
     * Each computeDiff pushes a diff, and applyDiff pops it to restore rows.
     */
    private LinkedList<ListDiff<HistoryItem>> undoStack;
    private final String todayLabel;
    private final String yesterdayLabel;
    private final String countFormat;
    HistoryAdapterView historyView;
    SelectionListener selectionListener;
    /**
     * Bumped on every time format change so that stale view holders can be recognized.
     */
    int generation;

    HistoryAdapter(Context context)
    {
        sections = new ArrayList<List<HistoryItem>>();
        expandedIds = new ArrayList<Integer>();
        cache = new EntryCache((byte)0);
        dateFormat = SimpleDateFormat.getDateInstance();
        undoStack = new LinkedList<ListDiff<HistoryItem>>();
        observer = new AdapterEventHandler(this, (byte)0);
        todayLabel = context.getResources().getString(R.string.history_today);
        yesterdayLabel = context.getResources().getString(R.string.history_yesterday);
        countFormat = context.getResources().getString(R.string.history_batch_count);
        updateTimeFormat(context);
        rebuildSections(true);
        // The observer is registered only after the labels, formats and first rebuild are ready.
        EventBus.register(observer);
    }

    static void callRebuildSections(HistoryAdapter historyadapter)
    {
        historyadapter.rebuildSections(true);
    }

    static void callUpdateTimeFormat(HistoryAdapter historyadapter, Context context)
    {
        historyadapter.updateTimeFormat(context);
    }

    @Override
    public final Object getItem(int i)
    {
        return getItemAt(i);
    }

    @Override
    public final int getCount()
    {
        return rows.size();
    }

    @Override
    public final long getItemId(int i)
    {
        return (long)rows.get(i).getId();
    }

    public final HistoryItem getItemAt(int i)
    {
        return rows.get(i);
    }

    @Override
    public final int getItemViewType(int i)
    {
        return rows.get(i).getType() - 1;
    }

    @Override
    public final int getViewTypeCount()
    {
        return ItemType.values().length;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewgroup)
    {
        HistoryItem historyitem = rows.get(i);
        // A view is inflated only when none is recycled: headers use the header layout, and
        // entries and batches share the entry layout.
        if (view == null)
        {
            LayoutInflater layoutinflater = LayoutInflater.from(viewgroup.getContext());
            int k = historyitem.getType();
            if (k != ItemType.ENTRY && k != ItemType.BATCH)
            {
                view = layoutinflater.inflate(R.layout.history_list_header, viewgroup, false);
            } else
            {
                view = layoutinflater.inflate(R.layout.history_list_entry, viewgroup, false);
            }
        }
        // The item is stored under its own tag id, separate from the plain tag that holds the view
        // holder.
        view.setTag(R.id.history_item_tag, historyitem);
        int j = historyitem.getType();
        if (j != ItemType.HEADER)
        {
            HistoryViewHolder historyviewholder = (HistoryViewHolder)view.getTag();
            // Holders from an older time format generation are rebuilt.
            if (historyviewholder == null || historyviewholder.generation != generation)
                historyviewholder = new HistoryViewHolder(view, this);
            if (j == ItemType.ENTRY)
            {
                HistoryEntryRow historyentryrow = (HistoryEntryRow)historyitem;
                TextView textview = historyviewholder.timeView;
                long l = historyentryrow.entry.timeMillis;
                textview.setText(timeFormat.format(new Date(l)));
                historyviewholder.timeView.setVisibility(View.VISIBLE);
                String s = historyentryrow.entry.excerpt;
                String s1 = historyentryrow.entry.url;
                String s2;
                // Entries without an excerpt show the URL's host as the title.
                if (TextUtils.isEmpty(s))
                    s2 = UrlUtils.getHost(s1);
                else
                    s2 = s;
                historyviewholder.titleView.setText(s2);
                historyviewholder.subtitleView.setText(UrlUtils.stripUserInfo(s1));
                // Entry rows clear and hide the icon, because a recycled view may still show a
                // batch's icon.
                historyviewholder.iconView.setImageDrawable(null);
                historyviewholder.iconView.setVisibility(View.GONE);
            } else
            {
                HistoryBatch historybatch = (HistoryBatch)historyitem;
                // INVISIBLE, so the time column keeps its space for batch rows.
                historyviewholder.timeView.setVisibility(View.INVISIBLE);
                historyviewholder.titleView.setText(historybatch.key);
                // The count format receives the number of children; e.g. a batch of 3 entries
                // formats 3.
                historyviewholder.subtitleView.setText(String.format(countFormat, new Object[] {
                    Integer.valueOf(historybatch.children.size())
                }));
                // The glyph shows whether the batch is expanded.
                historyviewholder.iconView.setImageDrawable(DrawableLoader.getDrawable(historyviewholder.iconView.getContext(), historybatch.expanded ? R.string.glyph_history_adapter_519 : R.string.glyph_history_adapter_518));
                historyviewholder.iconView.setVisibility(View.VISIBLE);
            }
        } else
        {
            HeaderRow headerrow = (HeaderRow)historyitem;
            int k;
            // 4 and 0 are View.INVISIBLE and View.VISIBLE, so the divider is hidden only above a
            // header at position 0.
            if (i == 0)
                k = 4;
            else
                k = 0;
            view.findViewById(R.id.list_section_divider).setVisibility(k);
            ((TextView)view.findViewById(R.id.history_header_title)).setText(headerrow.title);
        }
        return view;
    }

    @Override
    public final boolean hasStableIds()
    {
        return false;
    }

    /**
     * Header rows can't be clicked or selected.
     */
    @Override
    public final boolean isEnabled(int i)
    {
        return rows.get(i).getType() != ItemType.HEADER;
    }

    @Override
    public final boolean areAllItemsEnabled()
    {
        return false;
    }

    private void updateTimeFormat(Context context)
    {
        timeFormat = android.text.format.DateFormat.getTimeFormat(context);
        // Holders made before this bump no longer match, and getView rebuilds them.
        generation = generation + 1;
    }

    /**
     * Regroups all history entries into day sections, reusing cached rows and section lists, then
     * rebuilds rows; the flag is passed on and decides whether observers are notified. The day
     * boundary only ever moves back, so entries are expected newest first.
     */
    final void rebuildSections(boolean flag)
    {
        Calendar calendar = Calendar.getInstance();
        // l starts at the next midnight.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.add(Calendar.DAY_OF_YEAR, 1);
        List<HistoryEntry2> list = HistoryManagerImpl.getInstance().getEntries();
        long l = calendar.getTimeInMillis();
        List<HistoryItem> currentSection = new ArrayList<HistoryItem>();
        int i = 0;
        // j counts days back from today: 0 selects the today label, 1 the yesterday label, and
        // higher values a formatted date.
        int j = -1;
        for (HistoryEntry2 historyentry : list)
        {
            EntryCache entrycache = cache;
            HistoryEntryRow historyentryrow = entrycache.entries.get(historyentry);
            if (historyentryrow == null)
            {
                historyentryrow = new HistoryEntryRow(historyentry);
                entrycache.entries.put(historyentry, historyentryrow);
            }
            // Steps back one day at a time until the entry fits; a new section starts.
            if (historyentryrow.entry.timeMillis < l)
            {
                do
                {
                    // Example: an entry from two days ago, seen first, steps back three days from
                    // the next midnight to the start of its own day, leaving j at 2 and a dated
                    // label.
                    calendar.add(6, -1);
                    l = calendar.getTimeInMillis();
                    j++;
                } while (historyentryrow.entry.timeMillis < l);
                currentSection = null;
            }
            if (currentSection == null)
            {
                // Section lists are reused by index and cleared; new ones are added only when more
                // days are needed.
                if (i >= sections.size())
                {
                    currentSection = new ArrayList<HistoryItem>();
                    sections.add(currentSection);
                } else
                {
                    currentSection = sections.get(i);
                    currentSection.clear();
                }
                i++;
                String s;
                if (j == 0)
                    s = todayLabel;
                else
                if (j == 1)
                    s = yesterdayLabel;
                else
                    s = dateFormat.format(calendar.getTime());
                currentSection.add(new HeaderRow(s));
            }
            currentSection.add(historyentryrow);
        }

        // Drops leftover sections from an earlier rebuild that had more days.
        if (i < sections.size())
            sections.subList(i, sections.size()).clear();
        rebuildRows(flag);
    }

    /**
     * Flattens sections into rows. Within one section, items with the same key collapse into a
     * batch placed where the first such item stood. Keys are never merged across sections, because
     * the key map is cleared for each section. The flag decides whether observers are notified.
     */
    public final void rebuildRows(boolean flag)
    {
        Map<String, HistoryItem> hashmap = new HashMap<String, HistoryItem>();
        rows.clear();
        int j1 = sections.size();
        int i = 0;
        while (i < j1) 
        {
            List<HistoryItem> list = sections.get(i);
            hashmap.clear();
            for (HistoryItem historyitem : list)
            {
                // Resets each row's batch link before regrouping.
                historyitem.clearState();
                String s = historyitem.getKey();
                // Items with no key, such as headers, are never merged.
                if (s == null)
                    rows.add(historyitem);
                else
                {
                    HistoryItem historyitem1 = hashmap.get(s);
                    if (historyitem1 == null)
                    {
                        rows.add(historyitem);
                        hashmap.put(s, historyitem);
                    } else
                    if (historyitem1 instanceof HistoryBatch)
                    {
                        ((HistoryBatch)historyitem1).addChild(historyitem);
                    } else
                    {
                        // A second item with the same key turns the first one into a batch.
                        HistoryBatch historybatch = new HistoryBatch(s, i);
                        // The section index goes into the batch id, so the same host on different
                        // days gives different ids.
                        historybatch.addChild(historyitem1);
                        historybatch.addChild(historyitem);
                        hashmap.put(s, historybatch);
                        // Expansion is restored from expandedIds because batch objects are
                        // recreated on every rebuild.
                        if (expandedIds.contains(Integer.valueOf(historybatch.getId())))
                            historybatch.expanded = true;
                        // Example: keys a, b, a give rows [a1, b] and then [batch(a1, a2), b]; the
                        // batch takes a1's slot.
                        rows.set(rows.indexOf(historyitem1), historybatch);
                    }
                }
            }

            i++;
        }
        // Second pass: the children of each expanded batch are inserted right after it, and the
        // index and the bound skip past them.
        i = 0;
        int j = rows.size();
        while (i < j) 
        {
            HistoryItem historyitem2 = rows.get(i);
            if (historyitem2 instanceof HistoryBatch)
            {
                HistoryBatch historybatch1 = (HistoryBatch)historyitem2;
                if (historybatch1.expanded)
                {
                    // Example: a batch at 2 with 3 children inserts them at 3 to 5, and the loop
                    // continues at 6.
                    rows.addAll(i + 1, historybatch1.children);
                    i += historybatch1.children.size();
                    j += historybatch1.children.size();
                }
            }
            i++;
        }
        if (flag)
            notifyDataSetChanged();
    }

    /**
     * Scrolls to a batch row and reports it as selected. For an expanded batch, the children not
     * yet selected are marked and reported too, and the scroll covers their count. The children
     * are cast to HistoryEntryRow, so they must be entry rows.
     */
    public final void expandSection(HistoryBatch historybatch, int i, Runnable runnable)
    {
        List<HistoryItem> list = new LinkedList<HistoryItem>();
        list.add(historybatch);
        if (historybatch.expanded)
        {
            Iterator<HistoryItem> iterator = historybatch.children.iterator();
            while (iterator.hasNext())
            {
                HistoryItem historyitem = iterator.next();
                HistoryEntryRow historyentryrow = (HistoryEntryRow)historyitem;
                if (!historyentryrow.selected)
                {
                    historyentryrow.selected = true;
                    list.add(historyitem);
                }
            }

            historyView.scrollToItem(i, historybatch.children.size(), runnable);
        } else
        {
            historyView.scrollToItem(i, 0, runnable);
        }
        if (selectionListener != null)
            selectionListener.onSelectionChanged(list);
    }

    /**
     * Scrolls to the row at position i; the entry is marked selected and reported only when a
     * selection listener is set.
     */
    public final void scrollToItem(HistoryEntryRow historyentryrow, int i, Runnable runnable)
    {
        historyView.scrollToItem(i, 0, runnable);
        if (selectionListener != null)
        {
            List<HistoryItem> list = new LinkedList<HistoryItem>();
            list.add(historyentryrow);
            historyentryrow.selected = true;
            selectionListener.onSelectionChanged(list);
        }
    }

    /**
     * Replaces each collapsed batch with its children, drops expanded batches and keeps other
     * items; the returned diff compares that list with a copy of itself. A diff from the given
     * collection to the current rows is pushed for applyDiff.
     */
    @Override
    public final ListDiff<HistoryItem> computeDiff(Collection<HistoryItem> collection)
    {
        List<HistoryItem> arraylist = new ArrayList<HistoryItem>();
        for (HistoryItem historyitem : collection)
        {
            if (historyitem.getType() == ItemType.BATCH)
            {
                HistoryBatch historybatch = (HistoryBatch)historyitem;
                if (!historybatch.expanded)
                    arraylist.addAll(historybatch.children);
                continue;
            }
            arraylist.add(historyitem);
        }

        ListDiff<HistoryItem> listdiff = ListDiff.diff(arraylist, new ArrayList<HistoryItem>(arraylist));
        undoStack.add(ListDiff.diff(collection, rows));
        notifyDataSetChanged();
        return listdiff;
    }

    @Override
    public final void applyDiff(ListDiff<HistoryItem> listdiff)
    {
        // Pops the newest undo diff into rows; the view's current item is cleared and observers
        // are notified only if the restore reports success.
        if (undoStack != null && !undoStack.isEmpty() && undoStack.removeLast().restore(rows))
        {
            historyView.currentItem = null;
            notifyDataSetChanged();
        }
    }

    public final void resetView()
    {
        HistoryAdapterView.refreshLayout(historyView);
    }

}
