/*
 * The three default-browser dialog kinds. Their ordinals are persisted, so their order matters.
 */
package unnamed;

public enum DefaultDialogType 
{
    AutomaticSetDefault,
    SettingsSetDefault,
    ClearDefault
}
