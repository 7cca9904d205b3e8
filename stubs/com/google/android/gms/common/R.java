/*
 * Stand-in for Google Play services' resource class (Play services are not on this machine): its
 * one string that the project reads, defined in this app's resources (values_core.xml).
 */
package com.google.android.gms.common;

public final class R {
    public static final class string {
        public static final int common_google_play_services_unknown_issue = unnamed.R.string.common_google_play_services_unknown_issue;
    }
}
