/*
 * Immutable holder of a single enabled flag, set at construction.
 */
package unnamed;

public class AssistActivityAction
{
    public final boolean enabled;

    public AssistActivityAction(boolean enabled)
    {
        this.enabled = enabled;
    }
}
