/*
 * Declares the "MockNativePush" flag, constructed with the boolean false; FeatureFlags exposes it
 * as mockNativePush.
 */
package unnamed;

public final class MockNativePushFlag extends AbstractTitledItem {

    MockNativePushFlag() {
        super("MockNativePush",
                "Mock native/local pushes",
                "Enable mocking of native/local pushes meaning every time we check with newsfeed servers for push to show we instead always mock a response.",
                false);
    }
}
