/*
 * Stateless singleton Mapper that turns a SlotConfig into its slot field;
 * AdServerConfig.getFormats uses it.
 */
package unnamed;

final class AdProviderMapper implements Mapper {

    static final Mapper INSTANCE = new AdProviderMapper();

    private AdProviderMapper() {
    }

    @Override
    public final Object map(Object obj) {
        return ((SlotConfig) obj).slot;
    }

}
