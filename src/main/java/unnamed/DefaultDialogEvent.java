/*
 * An immutable event carrying a dialog type and an int outcome, which the listener compares
 * against DialogValue.PENDING.
 */
package unnamed;

public class DefaultDialogEvent 
{
    public final DefaultDialogType dialogType;
    public final int value;

    public DefaultDialogEvent(DefaultDialogType defaultDialogType, int value) {
        this.dialogType = defaultDialogType;
        this.value = value;
    }
}
