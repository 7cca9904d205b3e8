/*
 * Builds a DimensionHelper for a start page source, optionally with a flag.
 */
package unnamed;

public interface TabFactory2 {
    DimensionHelper createTab(StartPageSource startPageSource);

    DimensionHelper createTab(StartPageSource startPageSource, boolean flag);
}
