/*
 * An event asking for one dialog type. createDialogRequest marks it automatic when the flow did
 * not start from settings.
 */
package unnamed;

public class DialogRequest 
{
    public final DefaultDialogType dialogType;
    public final boolean isAutomatic;

    public DialogRequest(DefaultDialogType defaultDialogType, boolean isAutomatic) 
	{
        this.dialogType = defaultDialogType;
        this.isAutomatic = isAutomatic;
    }
}
