/*
 * Abstract feature-flag subtype whose constructor only forwards its four arguments upward.
 */
package unnamed;

abstract class AbstractTitledItem extends AbstractFeatureFlag {

    AbstractTitledItem(String key, String change, String title, boolean touch) {
        super(key, change, title, touch);
    }
}
