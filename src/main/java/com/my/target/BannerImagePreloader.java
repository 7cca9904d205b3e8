/*
 * Prepares a parsed slider section for display. For each banner it takes the first portrait image
 * and the first landscape image as that banner's optimal images, then loads them, plus the section
 * close icon, through ImageLoader2 with disk caching on. After that it drops every banner that has
 * neither optimal image in DiskCache2. It returns null when no banner has any image, when the disk
 * cache is unavailable, or when every banner is dropped.
 */
package com.my.target;

import android.content.Context;

import com.my.target.common.models.ImageData;
import com.my.target.core.models.banners.BannerData;
import com.my.target.core.models.sections.SliderSection;

import java.util.ArrayList;

/**
 * Allows retaining only those Banners from the SliderSection,
 * which images are accessible
 */
public final class BannerImagePreloader extends AbstractSectionProcessor {

    private BannerImagePreloader() {
    }

    public static BannerImagePreloader newInstance() {
        return new BannerImagePreloader();
    }

    /**
     * Preloads banner images and removes from the SliderSection
     * those items whose images are not available in the disk cache
     *
     * @param section section
     * @param config Ad config
     * @param context context
     * @return the section, or null if no banner remains
     */
    @Override
    public final AdResponse processSection(AdResponse section, AdConfig config, Context context) {
        // This cast needs a SliderSection; any other AdResponse throws ClassCastException.
        SliderSection sliderSection = (SliderSection) section;
        ArrayList<ImageData> imagesToPreload = new ArrayList<ImageData>();

        for (BannerData banner : sliderSection.getBanners()) {
            if (banner.getPortraitImages().size() > 0) {
                ImageData imageData = banner.getPortraitImages().get(0);
                imagesToPreload.add(imageData);
                banner.setOptimalPortraitImage(imageData);
            }
            if (banner.getLandscapeImages().size() > 0) {
                ImageData imageData = banner.getLandscapeImages().get(0);
                imagesToPreload.add(imageData);
                banner.setOptimalLandscapeImage(imageData);
            }
        }
        // This check runs before the close icon is added, so a close icon on its own never counts
        // as something to preload.
        if (imagesToPreload.size() == 0) {
            return null;
        }

        if (sliderSection.getCloseIcon() != null) {
            imagesToPreload.add(sliderSection.getCloseIcon());
        }

        // The checks below read DiskCache2, so a banner is kept only if its image can be found
        // there after this call.
        ImageLoader2.forImages(imagesToPreload).useDiskCache(true).load(context);

        DiskCache2 diskCache = DiskCache2.getInstance();
        if (diskCache == null) {
            DebugLog.log("Disk cache is not available");
            return null;
        }
        // A banner stays if either of its optimal images is cached, and landscape is checked
        // first; a banner with no optimal images at all is always removed.
        for (BannerData banner : sliderSection.getBanners()) {
            ImageData landscapeImage = banner.getOptimalLandscapeImage();
            if (landscapeImage != null && diskCache.get(landscapeImage.getUrl()) != null) {
                continue;
            }
            ImageData portraitImage = banner.getOptimalPortraitImage();
            if (portraitImage != null && diskCache.get(portraitImage.getUrl()) != null) {
                continue;
            }
            sliderSection.removeBanner(banner);
        }

        // Returns the same, now trimmed, section object, or null once it is empty.
        return sliderSection.getBannersCount() > 0 ? sliderSection : null;
    }
}
