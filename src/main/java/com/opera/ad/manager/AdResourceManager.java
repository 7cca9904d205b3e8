package com.opera.ad.manager;

import android.text.TextUtils;

import com.opera.ad.util.AdStorage;

/**
 * Resolves the URLs an ad hands out: fills the time placeholder and gives scheme-relative URLs a
 * scheme.
 */
public final class AdResourceManager {
    private static final AdResourceManager instance = new AdResourceManager();

    private AdResourceManager() {
    }

    public static AdResourceManager getInstance() {
        return instance;
    }

    public String resolveUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String resolved = url.replace("{timestamp}", Long.toString(AdStorage.currentTime()));
        if (resolved.startsWith("//")) {
            resolved = "https:" + resolved;
        }
        return resolved;
    }
}
