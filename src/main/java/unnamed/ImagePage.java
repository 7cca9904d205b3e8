/*
 * Gallery page for a single image. Its view holds a placeholder, a retry view and an image view.
 * bindContent starts a load, and the load's outcome either shows the retry view or marks the page
 * loaded and hides the placeholder. Retrying runs the same load again, and reset drops every view
 * reference, so createView must run before the page is bound again.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import com.opera.android.custom_views.AsyncImageView;

final class ImagePage extends PageItem {
    AsyncImageView image;
    private View placeholder;
    private View retryView;
    private ImageLoader imageLoader;

    ImagePage(ItemCallback itemCallback, NavigationListener navigationListener, GalleryImage galleryImage) {
        super(itemCallback, navigationListener, galleryImage);
    }

    public final View createView(LayoutInflater inflater, ViewGroup container) {
        View view = super.createView(inflater, container);
        this.placeholder = view.findViewById(R.id.gallery_placeholder);
        this.retryView = view.findViewById(R.id.gallery_retry);
        // Tapping retry shows the placeholder again, hides the retry view and reloads the same
        // URL.
        this.retryView.setOnClickListener(new OnClickListener() {
            public final void onClick(View view) {
                bindContent();
            }
        });
        this.image = (AsyncImageView) view.findViewById(R.id.gallery_image);
        this.imageLoader = new ImageLoader(this.image);
        // Each load reported by the loader lets the navigation listener refresh its views.
        this.imageLoader.listener = new ImageLoader.Listener() {
            public final void onLoad() {
                ImagePage.this.navigation.updateNavButtons();
            }
        };
        bindContent();
        return view;
    }

    /**
     * Clears the image and releases the loader, then drops all view references; super.reset clears
     * the loaded flag.
     */
    public final void reset() {
        this.image.clearImage();
        this.imageLoader.release();
        this.placeholder = null;
        this.retryView = null;
        this.imageLoader = null;
        this.image = null;
        super.reset();
    }

    protected final int getLayoutId() {
        return R.layout.gallery_image_page;
    }

    protected final void bindContent() {
        this.placeholder.setVisibility(View.VISIBLE);
        this.retryView.setVisibility(View.GONE);
        // The listener removes itself from the image before acting, so each load reports once:
        // start shows retry, stop marks the page loaded.
        this.image.loadListener = new StartStoppable() {
            public final void start() {
                ImagePage.this.image.loadListener = null;
                showRetry();
            }

            public final void stop() {
                ImagePage.this.image.loadListener = null;
                onLoaded();
            }
        };
        this.image.loadImage(getUrl(), 0);
    }

    protected final void showRetry() {
        this.retryView.setVisibility(View.VISIBLE);
        super.showRetry();
    }

    protected final void showContent() {
        this.placeholder.setVisibility(View.GONE);
        this.imageLoader.cancel();
        super.showContent();
    }
}
