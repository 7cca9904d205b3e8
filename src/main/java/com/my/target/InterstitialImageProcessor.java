/*
 * Post-processes a parsed Section by preloading the images its banner will show, and decides
 * whether the section is usable. processData branches on the banner's type: an interstitial
 * gathers all of its images and optional cached video data, a BannerData gets its best portrait
 * and landscape images for the device screen from prepareImages and pickOptimalImage, and a
 * BannerList only loads its close icon. The section is returned on success and null otherwise, and
 * the chosen images are stored back into the BannerData.
 */
package com.my.target;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import com.my.target.common.models.ImageData;
import com.my.target.common.models.VideoData;
import com.my.target.core.models.banners.Banner;
import com.my.target.core.models.banners.BannerData;
import com.my.target.core.models.banners.BannerList;
import com.my.target.core.models.banners.InterstitialAdCard;
import com.my.target.core.models.banners.InterstitialBanner;
import com.my.target.core.models.sections.Section;

import java.util.ArrayList;
import java.util.List;

public final class InterstitialImageProcessor extends AbstractSectionProcessor {
    private InterstitialImageProcessor() {
    }

    // Picks the image covering the largest area when fitted into the display; stops at the first image that is not larger.
    private static ImageData pickOptimalImage(List<ImageData> imageDataList, int displayWidth, int displayHeight) {
        if (imageDataList.size() == 0) return null;
        // The display size is zero when prepareImages could not get a Display, because its Point
        // then stays at 0,0; returning here also avoids dividing by zero below.
        if (displayHeight == 0 || displayWidth == 0) {
            Logger2.log("[InterstitialAdResultProcessor] display size is zero");
            return null;
        }
        float displayRatio = (float) displayWidth / displayHeight;
        float maxSize = 0;
        ImageData optimalImage = null;
        for (ImageData image : imageDataList) {
            // Images with unknown or non-positive dimensions are skipped without ending the scan.
            if (image.getWidth() <= 0 || image.getHeight() <= 0) {
                continue;
            }

            float imageRatio = ((float) image.getWidth()) / image.getHeight();

            float height;
            float width;
            // The image is fitted to the display without upscaling. Example: for a 1080x1920
            // display (ratio 0.5625), a 1200x800 image (ratio 1.5) is width-bound, so width
            // becomes 1080, height 720 and area 777600; a 600x1200 image (ratio 0.5) is
            // height-bound, so height stays 1200, width is 600 and area 720000.
            if (displayRatio < imageRatio) {
                width = image.getWidth();
                if (width > displayWidth) {
                    width = displayWidth;
                }
                height = width / imageRatio;
            } else {
                height = image.getHeight();
                if (height > displayHeight) {
                    height = displayHeight;
                }
                width = height * imageRatio;
            }

            float rectSize = width * height;
            if (rectSize > maxSize) {
                maxSize = rectSize;
                optimalImage = image;
            } else {
                // The first valid image whose fitted area does not beat the best so far ends the
                // search, so images after it are never compared and the result depends on list
                // order.
                break;
            }
        }
        return optimalImage;
    }

    private static boolean prepareImages(BannerData bannerData, Context context) {
        ArrayList<ImageData> imageDataList = new ArrayList<>();
        // When getSystemService yields null there is no Display, the size stays 0x0, and
        // pickOptimalImage returns null for both orientations.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager != null ? windowManager.getDefaultDisplay() : null;
        Point size = new Point();
        if (display != null) {
            // getRealSize, available from API 17, reports the full screen including system
            // decoration areas; older versions fall back to getSize.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                display.getRealSize(size);
            } else {
                display.getSize(size);
            }
        }
        int displayWidth = size.x;
        int displayHeight = size.y;
        // Sorting the sides into short and long makes the portrait pick use a tall screen and the
        // landscape pick a wide one, whatever the current orientation.
        int displayShort = displayWidth > displayHeight ? displayHeight : displayWidth;
        int displayLong = displayWidth < displayHeight ? displayHeight : displayWidth;

        ImageData optimalPortraitImage = pickOptimalImage(bannerData.getPortraitImages(), displayShort, displayLong);
        if (optimalPortraitImage != null) {
            imageDataList.add(optimalPortraitImage);
            bannerData.setOptimalPortraitImage(optimalPortraitImage);
        }

        ImageData optimalLandscapeImage = pickOptimalImage(bannerData.getLandscapeImages(), displayLong, displayShort);
        if (optimalLandscapeImage != null) {
            imageDataList.add(optimalLandscapeImage);
            bannerData.setOptimalLandscapeImage(optimalLandscapeImage);
        }

        // The close icon is queued only when at least one orientation has an image to show.
        if (optimalPortraitImage != null || optimalLandscapeImage != null) {
            ImageData closeIcon = bannerData.getCloseIcon();
            if (closeIcon != null) {
                imageDataList.add(closeIcon);
            }
        }

        // The banner counts as prepared only if, after the load call, at least one chosen image
        // holds a bitmap; a missing image for the other orientation is tolerated.
        if (imageDataList.size() > 0) {
            ImageLoader2.forImages(imageDataList).load(context);
            if (optimalPortraitImage != null && optimalPortraitImage.getBitmap() != null) {
                return true;
            } else if (optimalLandscapeImage != null && optimalLandscapeImage.getBitmap() != null) {
                return true;
            }
        }
        return false;
    }

    public static InterstitialImageProcessor newProcessor() {
        return new InterstitialImageProcessor();
    }

    @Override
    public final AdResponse processData(AdResponse response, AdConfig adConfig, Context context) {
        Section section = (Section) response;
        Banner banner = section.getBanner();

        // A section without a banner is rejected outright.
        if (banner == null) {
            return null;
        }

        boolean success = false;

        if (banner instanceof InterstitialBanner) {
            InterstitialBanner interstitialBanner = (InterstitialBanner) banner;
            ArrayList<ImageData> imageDataList = new ArrayList<>();
            AdChannelType<VideoData> videoBanner = interstitialBanner.getVideoBanner();

            // For a video interstitial, the preview image is queued, and cacheable media is read
            // from MediaCache by its URL and stored on the media data as a String.
            if (videoBanner != null) {
                if (videoBanner.getPreview() != null) {
                    imageDataList.add(videoBanner.getPreview());
                }
                VideoData mediaData = videoBanner.getMediaData();
                if (mediaData != null && mediaData.isCacheable()) {
                    String dataCache = (String) MediaCache.getInstance().loadData(mediaData.getUrl(), context);
                    mediaData.setData(dataCache);
                }
            }

            if (interstitialBanner.getImage() != null) {
                imageDataList.add(interstitialBanner.getImage());
            }

            if (interstitialBanner.getIcon() != null) {
                imageDataList.add(interstitialBanner.getIcon());
            }

            if (interstitialBanner.getCloseIcon() != null) {
                imageDataList.add(interstitialBanner.getCloseIcon());
            }

            if (interstitialBanner.getPlayIcon() != null) {
                imageDataList.add(interstitialBanner.getPlayIcon());
            }

            if (interstitialBanner.getStoreIcon() != null) {
                imageDataList.add(interstitialBanner.getStoreIcon());
            }

            // Each ad card adds its image when it has one.
            List<InterstitialAdCard> interstitialAdCards = interstitialBanner.getInterstitialAdCards();
            if (!interstitialAdCards.isEmpty()) {
                for (InterstitialAdCard card : interstitialAdCards) {
                    ImageData image = card.getImage();
                    if (image != null) {
                        imageDataList.add(image);
                    }
                }
            }

            Banner endCard = interstitialBanner.getEndCard();
            // An end card that is BannerData goes through prepareImages, which loads its images
            // right away; if that fails only the end card is dropped, not the whole interstitial.
            if (endCard != null) {
                if (endCard instanceof BannerData) {
                    BannerData endCardBannerData = (BannerData) endCard;
                    if (!prepareImages(endCardBannerData, context)) {
                        interstitialBanner.setEndCard(null);
                    }
                }
            }
            // Interstitials succeed whether or not the queued images load.
            success = true;

            if (imageDataList.size() > 0) {
                // All collected interstitial images are loaded in one batch, after the end card
                // has been handled.
                ImageLoader2.forImages(imageDataList).load(context);
            }

        } else if (banner instanceof BannerData) {
            // A plain BannerData succeeds only if prepareImages obtained a bitmap for a chosen
            // image.
            success = prepareImages((BannerData) banner, context);
        } else if (banner instanceof BannerList) {
            BannerList bannerList = (BannerList) banner;
            if (bannerList.getCloseIcon() != null) {
                ImageLoader2.forImage(bannerList.getCloseIcon()).load(context);
            }
            success = true;
        }

        // Any other banner type leaves success false, so null is returned.
        return success ? section : null;
    }
}
