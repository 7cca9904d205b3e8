/*
 * Carries which ad-block prompt raised a choice and the level reported with it.
 */
package unnamed;

public class AdBlockChoiceEvent
{
    final AdBlockFragment fragment;

    public final Level choice;

    AdBlockChoiceEvent(AdBlockFragment fragment, Level choice)
    {
        this.fragment = fragment;

        this.choice = choice;
    }
}
