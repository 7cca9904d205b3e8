/*
 * Supplies the slider pipeline: responses are marked not cacheable, JSON is parsed by
 * PagerSectionParser, BannerImagePreloader post-processes the SliderSection, and each call gets a
 * new StatsTracker from StatsTracker.newInstance.
 */
package com.my.target;

import com.my.target.core.models.sections.SliderSection;

final class PagerSectionFactoryConfig implements SectionFactoryConfig<SliderSection> {
    private PagerSectionFactoryConfig() {
    }

    PagerSectionFactoryConfig(byte b) {
        this();
    }

    @Override
    public final boolean isCacheable() {
        return false;
    }

    @Override
    public final SectionParser<SliderSection> createParser() {
        return PagerSectionParser.newParser();
    }

    @Override
    public final AbstractSectionProcessor<SliderSection> createProcessor() {
        return BannerImagePreloader.newInstance();
    }

    @Override
    public final StatsTracker createStatsTracker() {
        return StatsTracker.newInstance();
    }
}
