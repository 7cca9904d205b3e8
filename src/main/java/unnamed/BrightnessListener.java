/*
 * Marker type for the listener PlayerHost keeps; it declares no callbacks.
 */
package unnamed;

public interface BrightnessListener { }
