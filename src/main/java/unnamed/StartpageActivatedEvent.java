/*
 * Bus event with no data; only code in this package can construct it.
 */
package unnamed;

public class StartpageActivatedEvent
{
    private StartpageActivatedEvent() {}

    StartpageActivatedEvent(byte marker)
    {
        this();
    }
}
