/*
 * Holds a single Tab reference, set once in the constructor.
 */
package unnamed;

public class ConfigHolder {
    public final Tab config;

    public ConfigHolder(Tab config) {
        this.config = config;
    }
}
