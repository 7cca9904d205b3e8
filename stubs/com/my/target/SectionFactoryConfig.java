// Stand-in for the myTarget ad SDK's config of a section factory (the SDK is not served by any registry): how a
// section of one kind is parsed, processed and tracked, and whether it may be cached.
package com.my.target;

public interface SectionFactoryConfig<T extends AdResponse> {
    boolean isCacheable();

    SectionParser<T> createParser();

    AbstractSectionProcessor<T> createProcessor();

    StatsTracker createStatsTracker();
}
