/*
 * Timer callback that resends the loader's pending city update on each tick.
 */
package unnamed;

public final class CityUpdateRetryListener implements TimeoutListener {

    final NewsCityLoader loader;
    final CityUpdateRequest request;
    final Runnable runnable;

    public CityUpdateRetryListener(NewsCityLoader loader, CityUpdateRequest request, Runnable runnable) {
        this.loader = loader;
        this.request = request;
        this.runnable = runnable;
    }

    @Override
    public final void onTick() {
        // Resends only while this listener's request is still the active one and a timer exists.
        // After onReset or a newer request, ticks do nothing.
        if (loader.activeRequest != null && loader.activeRequest == request && loader.listener != null) {
            loader.requestCityUpdate(loader.activeRequest, runnable, loader.listener);
        }

    }
}
