package unnamed;

/**
 * Receives changes in the number of ads in the list.
 */
interface AdListListener {
    /**
     * Вызывается, когда в список вставлен новый элемент <br>
     */
    void onChanged();

    /**
     * @param removed количество удаленных элементов
     */
    void onRemoved(int removed);
}
