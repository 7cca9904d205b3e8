/*
 * Builds a SectionFactory for Section results whose parser, processor, caching flag and stats
 * tracker come from ImageSectionFactoryConfig.
 */
package com.my.target;

import com.my.target.core.models.sections.Section;

public final class ImageSectionFactory extends SectionFactory<Section> {
    private ImageSectionFactory(AdConfig adConfig) {
        super(new ImageSectionFactoryConfig((byte) 0), adConfig);
    }

    public static SectionFactory<Section> newFactory(AdConfig adConfig) {
        return new ImageSectionFactory(adConfig);
    }
}
