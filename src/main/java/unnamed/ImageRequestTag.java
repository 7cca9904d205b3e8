/*
 * Links one listener to the ImageLoadTask serving it. ImageViewLoader stores it as a view tag so
 * the load can be cancelled later.
 */
package unnamed;

public final class ImageRequestTag {
  final ImageLoadListener listener;
  ImageLoadTask loader;

  private ImageRequestTag(ImageLoadTask task, ImageLoadListener request) {
    loader = task;
    listener = request;
  }

  ImageRequestTag(ImageLoadTask task, ImageLoadListener request, byte ignored) {
    this(task, request);
  }
}
