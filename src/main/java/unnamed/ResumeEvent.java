/*
 * Empty event type; only its class identifies the event.
 */
package unnamed;

public class ResumeEvent {}
