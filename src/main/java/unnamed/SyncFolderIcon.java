/*
 * Keeps a fill paint coloured from a tab's site icon spec, for drawing in a sync list folder. It
 * listens to the tab from construction until unbind. On each URL change it recomputes the colour
 * and invalidates the folder.
 */
package unnamed;

import android.graphics.Paint;
import android.text.TextUtils;

import com.opera.android.favorites.FavoriteSyncListFolder;

public final class SyncFolderIcon
    implements FavoriteChangeListener
{

    public SyncFolderIcon(FavoriteSyncListFolder FavoriteSyncListFolder, FavoriteNode FavoriteNode, int i)
    {
        color = null;
        folder = FavoriteSyncListFolder;
        paint = new Paint();
        tab = FavoriteNode;
        index = i;
        FavoriteNode.addListener(this);
        paint.setStyle(android.graphics.Paint.Style.FILL);
    }

    public final void unbind()
    {
        tab.removeListener(this);
        color = null;
    }

    public final void onFavoriteChanged(FavoriteNode FavoriteNode, int i)
    {
        if(i == FavoriteEvents.URL_CHANGED)
        {
            updateColor();
        }
    }

    public final void updateColor()
    {
        String s = tab.getUrl();
        // color holds the last URL used, so the spec is rebuilt only when the URL differs. unbind
        // clears it, so the next update always repaints.
        if(!TextUtils.equals(color, s))
        {
            color = s;
            int i = (new SiteIconSpec(folder.getContext(), s)).secondaryIndex;
            paint.setColor(i);
            folder.invalidate();
        }
    }

    final FavoriteSyncListFolder folder;
    public final int index;
    public final Paint paint;
    public final FavoriteNode tab;
    public String color;
}
