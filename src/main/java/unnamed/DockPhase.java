/*
 * Enum of six phases declared in order from Initial to Gone, with no fields or methods.
 */
package unnamed;

enum DockPhase {
    Initial,
    Moving,
    Spinning,
    Disappearing,
    Docking,
    Gone
}
