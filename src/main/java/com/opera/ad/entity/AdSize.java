/*
 * Holds an ad's width and height as two public integer fields.
 */
package com.opera.ad.entity;

public class AdSize {

  public AdSize(int width, int height) {
    this.width = width;
    this.height = height;
  }

  public int width;

  public int height;
}
