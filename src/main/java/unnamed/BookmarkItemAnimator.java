/*
 * Base for animations over a batch of bookmark rows. animateWithCallback looks up each item's row
 * in the list, starts the subclass's animateItem for every row it finds and counts them. Each
 * finished row decrements the count, and the callback gets the item list when the count reaches
 * zero. Items without a visible row are skipped. If no row is found, the callback runs at once and
 * the result is false. create builds a collapsing FadeOutAnimator.
 */
package unnamed;

import android.widget.FrameLayout;

import com.opera.android.bookmarks.BookmarksListView;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

abstract class BookmarkItemAnimator
{
    protected final List<BookmarkPickerItem> items;
    protected final BookmarksListView listView;

    private BookmarkItemAnimator(List<BookmarkPickerItem> list, BookmarksListView bookmarkslistview)
    {
        items = list;
        listView = bookmarkslistview;
    }

    BookmarkItemAnimator(List list, BookmarksListView bookmarkslistview, byte byte0)
    {
        this(list, bookmarkslistview);
    }

    public static BookmarkItemAnimator create(BookmarkPickerItem bookmarkpickeritem, BookmarksListView bookmarkslistview)
    {
        return create(((List) (Arrays.asList(new BookmarkPickerItem[] {
            bookmarkpickeritem
        }))), bookmarkslistview);
    }

    public static BookmarkItemAnimator create(List<BookmarkPickerItem> list, BookmarksListView bookmarkslistview)
    {
        return new FadeOutAnimator(list, bookmarkslistview, (byte)0);
    }

    protected abstract void animateItem(FrameLayout framelayout, Runnable runnable);

    /**
     * Same as animateWithCallback with no callback, and the result still tells whether any row was
     * found.
     */
    public boolean animate()
    {
        return animateWithCallback(((BatchCompletionCallback) (null)));
    }

    public boolean animateWithCallback(final BatchCompletionCallback callback)
    {
        final AtomicInteger pending = new AtomicInteger();
        // Runs once per finished item; the callback fires when the last one is done.
        Runnable runnable = new Runnable() {

            @Override
            public final void run()
            {
                // The check uses <= 0 so that the no-row path, which calls run() directly with a
                // count of 0, still fires the callback.
                if (pending.decrementAndGet() <= 0 && callback != null)
                    callback.onComplete(items);
            }

        };
        Iterator iterator = items.iterator();
      do
        {
            if (!iterator.hasNext())
                break;
            BookmarkPickerItem bookmarkpickeritem = (BookmarkPickerItem)iterator.next();
            FrameLayout framelayout = listView.findItemView(bookmarkpickeritem);
            if (framelayout != null)
            {
                pending.incrementAndGet();
                animateItem(framelayout, runnable);
            }
        } while (true);
        boolean started;
        if (pending.get() == 0)
        {
            runnable.run();
            started = false;
        } else
        {
            started = true;
        }
        return started;
    }

}
