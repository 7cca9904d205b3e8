/*
 * Delivers the provider configuration to a consumer such as ConfigLoadListener.
 */
package unnamed;

public interface ConfigSource {

    void loadConfig(ValueConsumer<ProviderConfig> result);
}
