/*
 * Supplies the image-section pipeline: responses are marked cacheable, JSON is parsed by
 * BannerSectionParser, the parsed Section is post-processed by InterstitialImageProcessor, and
 * each call gets a new StatsTracker from StatsTracker.newInstance.
 */
package com.my.target;

import com.my.target.core.models.sections.Section;

final class ImageSectionFactoryConfig implements SectionFactoryConfig<Section> {
    private ImageSectionFactoryConfig() {
    }

    ImageSectionFactoryConfig(byte b) {
        this();
    }

    @Override
    public final boolean isCacheable() {
        return true;
    }

    @Override
    public final SectionParser<Section> createParser() {
        return BannerSectionParser.newParser();
    }

    @Override
    public final AbstractSectionProcessor<Section> createProcessor() {
        return InterstitialImageProcessor.newProcessor();
    }

    @Override
    public final StatsTracker createStatsTracker() {
        return StatsTracker.newInstance();
    }
}
