package unnamed;

/**
 * How one ad load ended: with new ads, with ads already seen, without fill, with an error, or
 * cut off by the loader's timeout.
 */
enum LoadResult {
    SUCCESS,
    SUCCESS_DUPLICATE,
    NO_FILL,
    ERROR,
    FORCED_TIMEOUT
}
