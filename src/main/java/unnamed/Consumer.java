package unnamed;

/**
 * "Потребитель" данных
 *
 * @param <T> Принимаемый тип
 */
public interface Consumer<T> {
    void accept(T item);
}
