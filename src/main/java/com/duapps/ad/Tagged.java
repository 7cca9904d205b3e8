/*
 * Empty marker interface implemented by both listener classes here.
 */
package com.duapps.ad;

public interface Tagged {
}
