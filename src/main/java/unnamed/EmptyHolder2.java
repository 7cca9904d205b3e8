/*
 * Has no state; it declares only an empty public constructor.
 */
package unnamed;

public class EmptyHolder2
{

    public EmptyHolder2()
    {
    }
}
