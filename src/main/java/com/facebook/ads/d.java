package com.facebook.ads;

import unnamed.ErrorCode;
import unnamed.ErrorInfo;

/**
 * The public error of an audience network ad: a code (l) and a message (m). The constants are the
 * errors that the ad loaders report themselves.
 */
public final class d {
    /** Network error. */
    public static final d a = new d(ErrorCode.NETWORK_ERROR);
    /** No fill. */
    public static final d b = new d(ErrorCode.NO_FILL);
    /** Loaded too frequently. */
    public static final d c = new d(ErrorCode.LOAD_TOO_FREQUENTLY);
    /** Server error. */
    public static final d d = new d(ErrorCode.SERVER_ERROR);
    /** Internal error. */
    public static final d e = new d(ErrorCode.INTERNAL_ERROR);
    /** Missing dependencies. */
    public static final d f = new d(ErrorCode.MISSING_DEPENDENCIES_ERROR);
    /** Unknown error. */
    public static final d g = new d(ErrorCode.UNKNOWN_ERROR);
    /** Mediation error: no network could show the ad. */
    public static final d h = new d(ErrorCode.MEDIATION_ERROR);

    public final int l;
    public final String m;

    public d(int code, String message) {
        this.l = code;
        this.m = message;
    }

    private d(ErrorCode code) {
        this(code.code, code.defaultMessage);
    }

    /** The public error for an error of the ad core; unknown when there is none. */
    public static d a(ErrorInfo errorInfo) {
        if (errorInfo == null) {
            return g;
        }
        return new d(errorInfo.code.code, errorInfo.message);
    }
}
