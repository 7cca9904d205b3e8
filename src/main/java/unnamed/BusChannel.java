/*
 * Channels under which sticky registrations are grouped for flushChannel.
 */
package unnamed;

public enum BusChannel {
    Main
}
