/*
 * Callback interface that receives a loaded AdServerConfig through its single method.
 */
package unnamed;

public interface AdConfigListener2 {
    void onConfigLoaded(AdServerConfig adPlacement3);
}
