package unnamed;

/**
 * Called with a placement once its config has been loaded.
 */
public interface AdConfigListener2 {
    void onConfigLoaded(AdPlacement3 adPlacement3);
}
