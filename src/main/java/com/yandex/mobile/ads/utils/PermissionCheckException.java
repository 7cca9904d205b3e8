package com.yandex.mobile.ads.utils;

/**
 * Class that is thrown in case of incorrect AndroidManifest file.
 */
public final class PermissionCheckException extends Exception {
    private static final long serialVersionUID = 3046464751153928670L;

    /**
     * Thrown by ManifestValidator.check. The message names the missing activity or permissions.
     */
    public PermissionCheckException(String detailMessage) {
        super(detailMessage);
    }
}
