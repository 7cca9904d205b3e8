package com.yandex.mobile.ads.utils;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Finds the dominant color of a view's image: a three dimensional array with
 * 16^3 elements is filled with a histogram of the image, counting how many
 * pixels fall into each color range, and the most frequent color range wins.
 */
public final class DominantColorHelper {

    /**
     * Orders histogram entries by pixel count only. The color key plays no part in the comparison.
     */
    private final static Comparator<Map.Entry<Integer, Integer>> colorCountComparator =
            new Comparator<Map.Entry<Integer, Integer>>() {

        @Override
        public int compare(Map.Entry<Integer, Integer> o1, Map.Entry<Integer, Integer> o2) {
            return o1.getValue().compareTo(o2.getValue());
        }
    };

    /**
     * Calculates dominant color from {@code colorSourceView} and draws calculated color to
     * {@code targetView}.
     * <p>
     * If there is no image or at least 10% of its pixels are not opaque, {@code targetView}
     * gets a transparent background.
     */
    public static void applyDominantColor(final View targetView,
                                          final View colorSourceView) {
        final Bitmap bitmap = ViewCapture.captureBitmap(colorSourceView);
        final int color;
        if (null == bitmap) {
            color = Color.TRANSPARENT;
        } else {
            final List<Integer> transparentColors = new ArrayList<>();
            // One cell per 16-level bucket of each channel, giving 16*16*16 = 4096 buckets.
            final int[][][] cubeArray = new int[16][16][16];

            // initialize outputs before process
            for (int redDimension = 0; redDimension < 16; redDimension++) {
                for (int greenDimension = 0; greenDimension < 16; greenDimension++) {
                    for (int blueDimension = 0; blueDimension < 16; blueDimension++) {
                        cubeArray[redDimension][greenDimension][blueDimension] = 0;
                    }
                }
            }

            // Example: a 100x100 bitmap gives count = 10000, so the transparency limit is 1000
            // pixels.
            final int width = bitmap.getWidth();
            final int height = bitmap.getHeight();
            final int count = width * height;
            final int[] pixels = new int[count];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

            for (int line = 0; line < height; line++) {
                for (int column = 0; column < width; column++) {
                    final int x = line * width + column;
                    final int pixel = pixels[x];
                    final int alpha = Color.alpha(pixel);
                    // Non-opaque pixels are counted toward the limit and are still added to the
                    // histogram until the limit is reached.
                    if (alpha != 255) {
                        transparentColors.add(pixel);
                        // Returns as soon as non-opaque pixels reach 10% of the total, without
                        // scanning the remaining pixels.
                        if (transparentColors.size() >= count * 0.1f) {
                            targetView.setBackgroundColor(Color.TRANSPARENT);
                            return;
                        }
                    }

                    // Divide 0-255 by 16 (because 256/16 == 16 ranges)
                    final int red = Color.red(pixel) / 16;
                    final int green = Color.green(pixel) / 16;
                    final int blue = Color.blue(pixel) / 16;

                    cubeArray[red][green][blue] += 1;
                }
            }

            // This map stores all the different colors found in the image
            final Map<Integer, Integer> cubeMap = new HashMap<>(16 * 16 * 16);
            for (int blueDimension = 0; blueDimension < 16; blueDimension++) {
                for (int greenDimension = 0; greenDimension < 16; greenDimension++) {
                    for (int redDimension = 0; redDimension < 16; redDimension++) {
                        final int qtColorElements =
                                cubeArray[redDimension][greenDimension][blueDimension];
                        if (qtColorElements > 0) {
                            // The bucket is represented by its lowest value. For example, bucket
                            // 12 becomes channel value 192, so the chosen color can be up to 15
                            // levels darker per channel.
                            final int tempColor = Color.rgb(redDimension << 4,
                                    greenDimension << 4, blueDimension << 4);
                            cubeMap.put(tempColor, qtColorElements);
                        }
                    }
                }
            }
            final List<Map.Entry<Integer, Integer>> entries = new ArrayList<>();
            entries.addAll(cubeMap.entrySet());
            // Picks the bucket with the most pixels. Which bucket wins a tie depends on HashMap
            // iteration order.
            final Map.Entry<Integer, Integer> mostPopulous =
                    Collections.max(entries, colorCountComparator);
            color = mostPopulous.getKey();
        }
        targetView.setBackgroundColor(color);
    }
}
