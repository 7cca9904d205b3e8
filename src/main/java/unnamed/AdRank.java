/*
 * Base type for comparable ad ranks, such as integer priorities and price pairs.
 */
package unnamed;

public abstract class AdRank implements Comparable<AdRank> {
}
