package unnamed;

/**
 * Told on each tick of the time source.
 */
interface TimeSourceListener {
    void onTick();
}
