/*
 * Gives a host-bound component a fixed integer index; the host goes to the ComponentBase
 * constructor before the index is stored.
 */
package unnamed;

/**
 * Элемент с индексом
 */
public class IndexedComponent extends ComponentBase
{
    /*  ~ Поля =============================================================================================== */
    
    /** Индекс */
    public final int index;
    
    
    /*  ~ Конструктор ======================================================================================== */
    
    IndexedComponent(ComponentHost host, int index)
    {
        // The constructor has no access modifier, so only code in this package can create
        // instances.
        super(host);
        this.index = index;
    }
    
}
