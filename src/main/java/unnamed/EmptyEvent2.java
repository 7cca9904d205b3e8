package unnamed;

/**
 * An event with no data, posted when a loading dialog opens.
 */
public class EmptyEvent2
{

    private EmptyEvent2()
    {
    }

    EmptyEvent2(byte byte0)
    {
        this();
    }
}
