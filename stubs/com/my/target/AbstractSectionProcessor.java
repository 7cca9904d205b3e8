// Stand-in for the myTarget ad SDK's processor of a parsed section (the SDK is not served by any registry): makes
// it ready to show (its images loaded); null when it cannot be shown. Processors override one of
// the two names; the factory calls processData.
package com.my.target;

import android.content.Context;

public abstract class AbstractSectionProcessor<T extends AdResponse> {
    public AdResponse processSection(AdResponse section, AdConfig config, Context context) {
        return section;
    }

    public AdResponse processData(AdResponse section, AdConfig config, Context context) {
        return processSection(section, config, context);
    }
}
