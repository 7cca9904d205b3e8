/*
 * The line count and first-line baseline that TileLayout reads to place text and align the image.
 */
package unnamed;

interface TextMetrics {

    int getLineCount();

    int getBaseline();
}
