/*
 * Callback that receives the item list once an animation batch finishes.
 */
package unnamed;

import java.util.List;

interface BatchCompletionCallback
{
    void onComplete(List<BookmarkPickerItem> items);
}
