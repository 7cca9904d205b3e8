/*
 * Records the first size that a card's image view reports on the holder, then asks the holder to
 * load the image.
 */
package unnamed;

final class ImageSizeListener implements SizeListener {

    final BaseCardHolder<?> holder;

    private ImageSizeListener(final BaseCardHolder<?> holder) {
        this.holder = holder;
    }

    ImageSizeListener(BaseCardHolder<?> holder, byte unused) {
        this(holder);
    }

    @Override
    public final void onImageSize(int width, int height) {
        // Detaching first means any later size reports are ignored.
        holder.imageView.sizeListener = null;
        holder.imageWidth = width;
        holder.imageHeight = height;
        holder.imageSizeKnown = true;
        holder.updateImage();
    }
}
