package unnamed;

/**
 * An event with no data, posted when a loading dialog opens.
 */
public class LoadingDialogShownEvent
{

    private LoadingDialogShownEvent()
    {
    }

    LoadingDialogShownEvent(byte byte0)
    {
        this();
    }
}
