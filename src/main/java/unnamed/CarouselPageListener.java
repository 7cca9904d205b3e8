/*
 * Keeps the carousel's page indicator in step with the selected page, and skips the update when no
 * indicator exists.
 */
package unnamed;

final class CarouselPageListener implements PageChangeListener {

  final CarouselAdView carousel;

  CarouselPageListener(final CarouselAdView carousel) {
    this.carousel = carousel;
  }

  @Override
  public void onPageSelected(final int position) {
    if (carousel.pageIndicator != null) {
      carousel.pageIndicator.setCurrentPage(position);
    }
  }
}
