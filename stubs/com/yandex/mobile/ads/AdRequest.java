// Stand-in for the Yandex mobile ads SDK's ad request of a publisher (the SDK is not served by any registry): the location and
// context tags that targeting may use.
package com.yandex.mobile.ads;

import android.location.Location;

import java.util.List;

public final class AdRequest {
    private final Location location;
    private final List<String> contextTags;

    public AdRequest(Location location, List<String> contextTags) {
        this.location = location;
        this.contextTags = contextTags;
    }

    public Location getLocation() {
        return location;
    }

    public List<String> getContextTags() {
        return contextTags;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private Location location;
        private List<String> contextTags;

        public Builder withLocation(Location location) {
            this.location = location;
            return this;
        }

        public Builder withContextTags(List<String> contextTags) {
            this.contextTags = contextTags;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(location, contextTags);
        }
    }
}
