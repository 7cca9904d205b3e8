package com.facebook.ads;

/**
 * Combines the al and ao listener interfaces with no added members.
 */
public interface an extends al, ao {}
