/*
 * Empty event whose class alone carries its meaning.
 */
package unnamed;

public class StartpageDeactivatedEvent
{}
