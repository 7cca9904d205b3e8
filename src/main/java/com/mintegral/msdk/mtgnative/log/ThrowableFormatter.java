/*
 * Renders an exception's stack trace as a string by writing it through ThrowableUtils into an
 * in-memory writer, and re-exposes two host constants from CommonConst.
 */
package com.mintegral.msdk.mtgnative.log;

import com.mintegral.msdk.base.common.CommonConst;

import java.io.PrintWriter;
import java.io.StringWriter;

import unnamed.ThrowableUtils;

public final class ThrowableFormatter
{
    public static final String FALLBACK_HOST = CommonConst.FALLBACK_HOST;
    public static final String HOST = CommonConst.HOST;

    public static String toStackString(Exception paramException)
    {
        StringWriter localStringWriter = new StringWriter();
        ThrowableUtils.printStackTrace(paramException, new PrintWriter(localStringWriter));
        return localStringWriter.toString();
    }
}
