package unnamed;

/**
 * Turns one value into another; used by the collection helpers and by the mapping steps of the
 * config and ad pipelines.
 */
public interface Mapper<T, R> {
    R map(T item);
}
