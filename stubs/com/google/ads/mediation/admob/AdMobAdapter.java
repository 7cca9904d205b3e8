/*
 * Stand-in for the AdMob mediation adapter class (Google Play services ads are not on this
 * machine); the app only names the class to key the extras it passes with an ad request.
 */
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
