/*
 * Builds a SectionFactory for SliderSection results whose parser, processor, caching flag and
 * stats tracker come from PagerSectionFactoryConfig.
 */
package com.my.target;

import com.my.target.core.models.sections.SliderSection;

public final class PagerSectionFactory extends SectionFactory<SliderSection> {
    private PagerSectionFactory(AdConfig adConfig) {
        super(new PagerSectionFactoryConfig((byte) 0), adConfig);
    }

    public static SectionFactory<SliderSection> newFactory(AdConfig adConfig) {
        return new PagerSectionFactory(adConfig);
    }
}
