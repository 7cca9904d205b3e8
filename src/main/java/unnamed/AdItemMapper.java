package unnamed;

import java.util.List;

/**
 * Creates, detaches and releases the ad items that the list inserts.
 */
interface AdItemMapper<T> {
    /**
     * Создает экземпляр {@link AdAdapterItem} на основе предложенных кандидатов.<br>
     *
     * @param candidates возможные кандидаты для обработки
     * @return экземпляр {@link AdAdapterItem} или {@code null}
     */
    AdAdapterItem create(List<T> candidates);

    /**
     * Вызывается с элементами {@link AdAdapterItem}, удаленными из списка.<br>
     *
     * @param ads удаленные элементы {@link AdAdapterItem}
     */
    void removeAll(List<AdAdapterItem> ads);

    /**
     * Вызывается перед удалением элемента {@link AdAdapterItem} из списка. <br>
     *
     * @param ad элемент {@link AdAdapterItem}
     */
    void detach(AdAdapterItem ad);
}
