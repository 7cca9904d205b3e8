package unnamed;

import java.util.List;

/**
 * Creates, detaches and releases the ad items that the list inserts.
 */
interface AdItemMapper<T> {
    /**
     * Создает экземпляр {@link AdItem2} на основе предложенных кандидатов.<br>
     *
     * @param candidates возможные кандидаты для обработки
     * @return экземпляр {@link AdItem2} или {@code null}
     */
    AdItem2 create(List<T> candidates);

    /**
     * Вызывается с элементами {@link AdItem2}, удаленными из списка.<br>
     *
     * @param ads удаленные элементы {@link AdItem2}
     */
    void removeAll(List<AdItem2> ads);

    /**
     * Вызывается перед удалением элемента {@link AdItem2} из списка. <br>
     *
     * @param ad элемент {@link AdItem2}
     */
    void detach(AdItem2 ad);
}
