/*
 * Base for one gallery page. Subclasses supply a layout and load the content, and call onLoaded
 * when done, which sets the loaded flag and reports through the item callback. Tapping the page
 * view notifies the navigation listener, and open shows a share dialog for the page's title and
 * URL.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

public abstract class PageItem {
    protected final GalleryImage item;
    protected final ItemCallback listener;
    protected final NavigationListener navigation;
    boolean loaded;

    PageItem(ItemCallback itemCallback, NavigationListener navigationListener, GalleryImage galleryImage) {
        this.listener = itemCallback;
        this.navigation = navigationListener;
        this.item = galleryImage;
    }

    protected abstract void bindContent();

    protected abstract int getLayoutId();

    public View createView(LayoutInflater inflater, ViewGroup container) {
        View convertView = inflater.inflate(getLayoutId(), container, false);
        convertView.setOnClickListener(new OnClickListener() {
            public final void onClick(View View) {
                navigation.updateNavButtons();
            }
        });
        return convertView;
    }

    public void reset() {
        // Only the loaded flag is reset here; subclasses drop their own views before calling this.
        this.loaded = false;
    }

    public final void open(Context context) {
        new ShareChooserDialog(context, this.item.title, getUrl(), "").show();
        this.listener.onItemOpened();
    }

    /**
     * A failed load still settles through showContent, so it reports closed without setting
     * loaded.
     */
    protected void showRetry() {
        showContent();
    }

    protected void showContent() {
        this.listener.onItemClosed();
    }

    public void onActivate() {
    }

    public void onDeactivate() {
    }

    public String getUrl() {
        // Throws NullPointerException when imageUrl is null.
        return this.item.imageUrl.toString();
    }

    public final String getTitle() {
        return this.item.title;
    }

    protected final void onLoaded() {
        this.loaded = true;
        showContent();
    }
}
