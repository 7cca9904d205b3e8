/*
 * Quality levels for thumbnails, mapped to short codes in ImageSizes.qualityNames.
 */
package unnamed;

enum ThumbnailQuality {
   Low,
   Medium,
   High;
}
