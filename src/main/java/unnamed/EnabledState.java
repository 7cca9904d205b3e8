/*
 * Two-valued on/off state, declared as a plain enum without fields.
 */
package unnamed;

public enum EnabledState {
    DISABLED,
    ENABLED
}
