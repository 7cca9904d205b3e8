/*
 * Clears the loader's active city update when that update finishes.
 */
package unnamed;

public final class CityUpdateDoneRunnable implements Runnable {
    final NewsCityLoader loader;
    final CityUpdateRequest request;

    public CityUpdateDoneRunnable(NewsCityLoader loader, CityUpdateRequest request) {
        this.loader = loader;
        this.request = request;
    }

    @Override
    public final void run() {
        // The check compares by identity, so a newer request installed in the meantime stays
        // active and is not cleared.
        if (loader.activeRequest == request) {
            loader.activeRequest = null;
        }

    }
}
