/*
 * Declares an empty final class with no members.
 */
package com.duapps.ad;

public final class AdInit {
}
