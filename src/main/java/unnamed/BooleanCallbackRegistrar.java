/*
 * Declares one operation that accepts a Boolean ValueConsumer for registration.
 */
package unnamed;

interface BooleanCallbackRegistrar {

    void register(ValueConsumer<Boolean> callback);

}
