package unnamed;

/**
 * Quality levels keyed in ImageSizes.qualityNames.
 */
enum ImageQuality2 {
   Low,
   Medium,
   High;
}
