/*
 * Thumbnail size classes from smallest to largest, mapped to short codes in ImageSizes.sizeNames.
 */
package unnamed;

enum ThumbnailSize {
   XSmall,
   Small,
   Medium,
   Large,
   XLarge,
   XXLarge,
   XXXLarge;
}
