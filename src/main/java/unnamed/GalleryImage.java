package unnamed;

import android.net.Uri;

/**
 * One entry of a news gallery: an image and/or a video, a thumbnail, a description and a size.
 */
public final class GalleryImage {
    public final Uri imageUrl;
    public final Uri videoUrl;
    public final Uri thumbnailUrl;
    public final String description;
    public final int width;
    public final int height;
    /** The image address under the name the gallery item reads. */
    public final Uri url;
    /** The description under the name the share action reads. */
    public final String title;

    public GalleryImage(Uri imageUrl, Uri videoUrl, Uri thumbnailUrl, String description, int width, int height) {
        this.imageUrl = imageUrl;
        this.videoUrl = videoUrl;
        this.thumbnailUrl = thumbnailUrl;
        this.description = description;
        this.width = width;
        this.height = height;
        this.url = imageUrl;
        this.title = description;
    }
}
